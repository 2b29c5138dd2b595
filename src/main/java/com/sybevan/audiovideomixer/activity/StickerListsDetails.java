/*
 * Holds one sticker overlay's settings: its url and name, position index, rotation, size, two
 * coordinate pairs (one pair named for preview), start and end times, canvas size, scale factors,
 * a play counter, an animation time and a list named bitDw. The constructor sets every value, and
 * getter/setter pairs replace them. Most fields are also public, so they can be changed directly
 * as well. The static stickerLists is a single list shared by every caller.
 */
package com.sybevan.audiovideomixer.activity;

import java.util.ArrayList;
import java.util.List;

public class StickerListsDetails {

	/**
	 * Static and untyped, so one list is shared across the app and can hold any object; nothing in
	 * this class adds to it.
	 */
	public static List stickerLists = new ArrayList();
	/**
	 * The single constructor assigns every instance field, so these initial values, such as the
	 * width and height of 10, are always replaced.
	 */
	public String url = null;

	public String stickerNm = null;
	public int stickerPosition = 0;
	public double stickerAngle = 0;
	public int wd = 10;
	public int ht = 10;
	public double stX = 0; 
	public double stY = 0; 
	public double stXPreview = 0; 
	public double stYPreview = 0; 
	public int overlayPlaycounter = 1;
	/**
	 * Start and end times are stored as given; the class never compares them, so any pair is
	 * accepted.
	 */
	public long stTime = 0, etTime = 0;
	public int canvasW = 0;
	public int canvasH = 0;
	public float scaleX = 0;
	public float scaleY = 0;
	/**
	 * animPlayTime and bitDw are private, so unlike the other fields they are reached only through
	 * their getters and setters.
	 */
	private int animPlayTime = 0;
	private List bitDw;
	
	/**
	 * Parameter order differs from field order: canvasH comes before canvasW, and the play counter
	 * sits between bitDw and stTime, so callers must follow this exact order.
	 */
	public StickerListsDetails(String url, String stickerNm,
							   int stickerPosition, double stickerAngle, int wd, int ht, double stX,
							   double stY, List bitDw, int counter, long stTime, long etTime,
							   float scaleX, float scaleY, int canvasH, int canvasW,double stXPreview, double stYPreview, int animPlayTime) {
		this.url = url;
		this.stickerNm = stickerNm;
		this.stickerPosition = stickerPosition;
		this.stickerAngle = stickerAngle;
		this.wd = wd;
		this.ht = ht;
		this.stX = stX;
		this.stY = stY;
		this.stXPreview = stXPreview;
		this.stYPreview = stYPreview;
		// The list reference itself is kept, so later changes the caller makes to that list are
		// seen through getStickerBD.
		this.bitDw = bitDw;
		// The counter parameter fills overlayPlaycounter, which getStickerCounter and
		// setStickerCounter expose.
		this.overlayPlaycounter = counter;
		this.stTime = stTime;
		this.etTime = etTime;
		this.scaleX =scaleX;
		this.scaleY = scaleY;
		this.canvasH = canvasH;
		this.canvasW = canvasW;
		this.animPlayTime = animPlayTime;
		

	}

	
	public String getStickerUrl() {
		return url;
	}
	
	public void setStickerUrl(String url) {
		this.url = url;
	}
	
	public String getStickerName() {
		return stickerNm;
	}
	
	public void setStickerName(String stickerNm) {
		this.stickerNm = stickerNm;
	}
	
	public int getStickerPostions() {
		return stickerPosition;
	}
	
	public void setStickerPostions(int stickerPosition) {
		this.stickerPosition = stickerPosition;
	}
	
	public double getStickerAngle() {
		return stickerAngle;
	}
	
	public void setStickerAngle(double stickerAngle) {
		this.stickerAngle = stickerAngle;
	}
	
	public int getStickerWidth() {
		return wd;
	}
	
	public void setStickerWidth(int wd) {
		this.wd = wd;
	}
	
	public int getStickerHeight() {
		return ht;
	}
	
	public void setStickerHeight(int ht) {
		this.ht = ht;
	}
	
	public double getStickerX() {
		return stX;
	}
	
	public void setStickerX(double stX) {
		this.stX = stX;
	}
	
	
	
	public double getStickerY() {
		return stY;
	}
	
	public void setStickerY(double stY) {
		this.stY = stY;
	}
	
	public double getStickerXPreview() {
		return stXPreview;
	}
	
	public void setStickerXPreview(double stXPreview) {
		this.stXPreview = stXPreview;
	}
	
	public double getStickerYPreview() {
		return stYPreview;
	}
	
	public void setStickerYPreview(double stYPreview) {
		this.stYPreview = stYPreview;
	}
	
	public int getStickerCounter() {
		return overlayPlaycounter;
	}
	
	public void setStickerCounter(int counter) {
		this.overlayPlaycounter = counter;
	}
	
	public long getStickerStartTime() {
		return stTime;
	}
	
	public void setStickerStartTime(long stTime) {
		this.stTime = stTime;
	}
	
	public long getStickerEndTime() {
		return etTime;
	}
	
	public void setStickerEndTime(long etTime) {
		this.etTime = etTime;
	}
	
	public int getStickerCanvasH() {
		return canvasH;
	}
	
	public void setStickerCanvasH(int canvasH) {
		this.canvasH = canvasH;
	}
	
	public int getStickerCanvasW() {
		return canvasW;
	}
	
	public void setStickerCanvasW(int canvasW) {
		this.canvasW = canvasW;
	}
	
	public float getStickerScaleX() {
		return scaleX;
	}
	
	public void setStickerScaleX(float scaleX) {
		this.scaleX = scaleX;
	}
	
	public float getStickerScaleY() {
		return scaleY;
	}
	
	public void setStickerScaleY(float scaleY) {
		this.scaleY = scaleY;
	}
	
	public int getStickerAnimPlayTime() {
		return animPlayTime;
	}
	
	public void setStickerAnimPlayTime(int animPlayTime) {
		this.animPlayTime = animPlayTime;
	}
	
	/**
	 * Returns the same list object the constructor or setStickerBD received, not a copy.
	 */
	public List getStickerBD() {
		return bitDw;
	}
	
	public void setStickerBD(List bitDw) {
		this.bitDw = bitDw;
	}
	

}
