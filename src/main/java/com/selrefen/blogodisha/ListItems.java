package com.selrefen.blogodisha;

/**
 * A row of the blog list, as CommentList declares it; the rows are built by ImageAdapter.
 */
public class ListItems {
}
