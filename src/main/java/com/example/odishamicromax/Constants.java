/*
 * Holds shared state as public static fields that one screen fills and another reads, plus a
 * connectivity check. The fields live only as long as the process, so after a restart the arrays
 * are null and the lists empty until a screen fills them again. Readers such as CategoryListView's
 * adapter guard for that.
 */
package com.example.odishamicromax;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

/**
 * Process-wide values shared by the screens of the gallery, the map, the camera and the blog.
 */
public class Constants {

	// --------- Web service ---------//
	public static String caturl = "http://webservice.example/odisha/odisha_xml.php?GetOpr=GetCategoryList";
	public static String mapurl = "http://webservice.example/odisha/odisha_xml.php?GetOpr=GetLatLong";
	/** The gallery of one category: the category id goes at the end. */
	public static String galleryurl = "http://webservice.example/odisha/odisha_xml.php?GetOpr=GetImageList&CatId=";

	// --------- Categories and their galleries ---------//
	public static String[] Idarr, catarrurl, catname;
	public static String cat_cnt;
	public static int catcnt;
	public static ArrayList<Bitmap> catbitmap = new ArrayList<Bitmap>();
	/**
	 * Category list images by row position, read by CategoryListView's adapter, which allows the
	 * list to be shorter than catname.
	 */
	public static ArrayList<Bitmap> listimages = new ArrayList<Bitmap>();
	public static ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/**
	 * arraypos is the tapped category row, set before a gallery download and used to build its
	 * URL, folder and preference keys.
	 */
	public static int arraypos, imageindex, count;
	public static boolean stop, setSelectedImage;
	public static String[] imageTitle, imageDesc;

	// --------- Add a location ---------//
	public static String imgname, imgdesc, s3;
	public static Bitmap imgBitmap;
	public static String currentlocname;
	public static double lat_present, lon_present;
	public static String posted;

	// --------- My gallery and its map ---------//
	public static String[] camimgdesc, camimgname, camimgurl, camlat, camlongi, camlocation;
	public static String camnumlocation;
	public static ArrayList<Bitmap> cambitmaps = new ArrayList<Bitmap>();
	public static double la, lo;

	// --------- Blog ---------//
	public static String spindata;
	public static Bitmap blogbitmap;
	public static String[] blogusername, blognum, blogimgurl, blogcomment, blogcat;
	public static ArrayList<Bitmap> commentbitmap = new ArrayList<Bitmap>();

	/**
	 * True while the active network is connected or still connecting; false when there is no
	 * active network at all.
	 */
	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}
}
