/*
 * Runs one DatabaseHandler through add, read, update, count and delete in a single sequence, since
 * each step relies on the rows the last one left.
 */
package com.example.odishamicromax;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The survey store. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

	@Test
	public void surveysAreAddedReadUpdatedCountedAndDeleted() {
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		db.addsurvey(new Survey(1, "Puri", "temples"));
		db.addsurvey(new Survey(2, "Chilika", "wildlife"));
		// A second row with id 2 is not added: the name read back stays "Chilika" and the count
		// stays 2.
		db.addsurvey(new Survey(2, "Duplicate", "ignored"));

		assertEquals("Chilika", db.getSingleSurvey("2").getName());
		assertEquals(2, db.getsurveysCount());
		db.updatesurvey(new Survey(1, "Puri", "beaches"));
		List<Survey> all = db.getAllsurveys();
		assertEquals("beaches", all.get(0).get_categorydata());
		assertEquals("wildlife", all.get(1).get_categorydata());

		db.deletesurvey("1");
		// getSingleColumn(0) still yields Survey objects; after the delete only id 2 is left.
		List<Survey> ids = db.getSingleColumn(0);
		assertEquals(1, ids.size());
		assertEquals(2, ids.get(0).getID());
	}
}
