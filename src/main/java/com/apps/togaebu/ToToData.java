/*
 * Holds one record of fourteen values as a serializable bean: thirteen text fields and a boolean
 * flag, all filled by the single constructor and read or replaced through a plain getter and
 * setter pair. No method validates or converts a value, so each field is stored and returned
 * exactly as given.
 */
package com.apps.togaebu;

import java.io.Serializable;

public class ToToData implements Serializable{

	/**
	 * Fixed version id; changing it makes instances serialized under the old value fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Fields are package-private, so classes in this package can read or write them directly
	 * without going through the accessors. The empty-string defaults never survive construction,
	 * because the constructor overwrites every field, including with null if null is passed.
	 */
	String idx = "";
	String r_date = "";
	String r_cate = "";
	String bet_type = "";

	String folder = "";

	String pro_idx = "";
	String contents = "";
	String bet_price = "";
	String bet_odd = "";

	String r_type = "";
	String etc = "";
	String pro_name = "";
	String total = "";

	boolean isShow = false;

	/**
	 * As the only constructor, it requires every value up front; arguments are assigned to the
	 * fields of the same names with no null or format checks.
	 */
	public ToToData(String idx, String r_date, String r_cate, String bet_type, String folder, String pro_idx, String contents, String bet_price, String bet_odd, String r_type, String etc, String pro_name, String total, boolean isShow) {
		super();
		this.idx = idx;
		this.r_date = r_date;
		this.r_cate = r_cate;
		this.bet_type = bet_type;
		this.folder = folder;
		this.pro_idx = pro_idx;
		this.contents = contents;
		this.bet_price = bet_price;
		this.bet_odd = bet_odd;
		this.r_type = r_type;
		this.etc = etc;
		this.pro_name = pro_name;
		this.total = total;
		this.isShow = isShow;
	}

	public String getTotal() {
		return total;
	}


	public void setTotal(String total) {
		this.total = total;
	}


	public String getIdx() {
		return idx;
	}


	public void setIdx(String idx) {
		this.idx = idx;
	}


	public String getR_date() {
		return r_date;
	}


	public void setR_date(String r_date) {
		this.r_date = r_date;
	}


	public String getR_cate() {
		return r_cate;
	}


	public void setR_cate(String r_cate) {
		this.r_cate = r_cate;
	}


	public String getBet_type() {
		return bet_type;
	}


	public void setBet_type(String bet_type) {
		this.bet_type = bet_type;
	}


	public String getFolder() {
		return folder;
	}


	public void setFolder(String folder) {
		this.folder = folder;
	}


	public String getPro_idx() {
		return pro_idx;
	}


	public void setPro_idx(String pro_idx) {
		this.pro_idx = pro_idx;
	}


	public String getContents() {
		return contents;
	}


	public void setContents(String contents) {
		this.contents = contents;
	}


	public String getBet_price() {
		return bet_price;
	}


	public void setBet_price(String bet_price) {
		this.bet_price = bet_price;
	}


	public String getBet_odd() {
		return bet_odd;
	}


	public void setBet_odd(String bet_odd) {
		this.bet_odd = bet_odd;
	}


	public String getR_type() {
		return r_type;
	}


	public void setR_type(String r_type) {
		this.r_type = r_type;
	}


	public String getEtc() {
		return etc;
	}


	public void setEtc(String etc) {
		this.etc = etc;
	}


	public String getPro_name() {
		return pro_name;
	}


	public void setPro_name(String pro_name) {
		this.pro_name = pro_name;
	}


	/**
	 * The getter is isShow and the setter is setShow, so JavaBeans-based tools see this flag as a
	 * boolean property named show.
	 */
	public boolean isShow() {
		return isShow;
	}


	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}
}
