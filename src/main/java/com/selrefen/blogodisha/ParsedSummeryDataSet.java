package com.selrefen.blogodisha;

import com.example.odishamicromax.ParsedSummaryDataSet;

/**
 * The blog screens' name for ParsedSummaryDataSet.
 */
public class ParsedSummeryDataSet extends ParsedSummaryDataSet {
}
