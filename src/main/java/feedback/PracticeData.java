package feedback;

import com.example.odishamicromax.ParsedSummaryDataSet;

/**
 * The feedback screens' name for ParsedSummaryDataSet.
 */
public class PracticeData extends ParsedSummaryDataSet {
}
