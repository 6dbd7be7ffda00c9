/*
 * Plain holder of an id, a name and a category text, with getters and setters and no checks. The
 * empty constructor leaves the id 0 and both strings null.
 */
package com.example.odishamicromax;

/**
 * One row of the survey table that DatabaseHandler keeps.
 */
public class Survey {

	int _id;
	String _name;
	String _categorydata;

	public Survey() {
	}

	public Survey(int id, String name, String categorydata) {
		this._id = id;
		this._name = name;
		this._categorydata = categorydata;
	}

	public int getID() {
		return this._id;
	}

	public void setID(int id) {
		this._id = id;
	}

	public String getName() {
		return this._name;
	}

	public void setName(String name) {
		this._name = name;
	}

	public String get_categorydata() {
		return this._categorydata;
	}

	public void set_categorydata(String categorydata) {
		this._categorydata = categorydata;
	}
}
