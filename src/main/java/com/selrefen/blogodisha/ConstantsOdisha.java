/*
 * Process-wide static fields shared by the screens of this package. CommentList replaces the three
 * ArrayLists with empty ones on every blog load.
 */
package com.selrefen.blogodisha;

import java.util.ArrayList;

public class ConstantsOdisha {

	public static ArrayList<String> commentid_list, username_list, comments_list;
	public static String result;
	public static String handler;
	public static String email;
	public static String name;
	public static String mail;
	public static String[] data4;
	public static String posted;
	public static String comments;
	public static String[] data5;
	public static String[] data6;
}
