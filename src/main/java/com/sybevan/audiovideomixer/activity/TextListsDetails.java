/*
 * Holds one text overlay's settings. It has the same geometry, preview coordinates, timing, canvas
 * and scale values as StickerListsDetails, but no url, counter, animation time or list, and adds a
 * text color and a face name. Color and face are not constructor arguments: each new instance
 * starts white with a null face, and the setters change them later. Its static stickerLists is a
 * separate list from the one in StickerListsDetails.
 */
package com.sybevan.audiovideomixer.activity;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class TextListsDetails {

	/**
	 * Static and untyped, shared by all callers and never filled by this class.
	 */
	public static List stickerLists = new ArrayList();

	public String stickerNm = null;
	public int stickerPosition = 0;
	public double stickerAngle = 0;
	public int wd = 10;
	public int ht = 10;
	public double stX = 0; 
	public double stY = 0; 
	public double stXPreview = 0; 
	public double stYPreview = 0; 
	public long stTime = 0, etTime = 0;
	public int canvasW = 0;
	public int canvasH = 0;
	/**
	 * scaleX and scaleY have no getter or setter here, so they are read and changed only through
	 * these public fields.
	 */
	public float scaleX = 0;
	public float scaleY = 0;
	/**
	 * An Android color int; every instance starts as Color.WHITE.
	 */
	public int fontColor; 
	/**
	 * Stays null until setTextFace is called; the class stores only the name and loads no font.
	 */
	public String fontFace;


	/**
	 * As in StickerListsDetails, canvasH comes before canvasW in the parameter list, the reverse
	 * of the field order.
	 */
	public TextListsDetails(String stickerNm,
							int stickerPosition, double stickerAngle, int wd, int ht, double stX,
							double stY, long stTime, long etTime,
							float scaleX, float scaleY, int canvasH, int canvasW,double stXPreview, double stYPreview) {


		this.stickerNm = stickerNm;
		this.stickerPosition = stickerPosition;
		this.stickerAngle = stickerAngle;
		this.wd = wd;
		this.ht = ht;
		this.stX = stX;
		this.stY = stY;
		this.stXPreview = stXPreview;
		this.stYPreview = stYPreview;
		this.stTime = stTime;
		this.etTime = etTime;
		this.scaleX =scaleX;
		this.scaleY = scaleY;
		this.canvasH = canvasH;
		this.canvasW = canvasW;


		// Every new text starts white with no face, whatever the caller intends, so a different
		// color or face must be set after construction.
		this.fontColor = Color.WHITE;
		this.fontFace = null;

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

	public int getTextColor() {
		return fontColor;
	}

	public void setTextColor(int fontColor) {
		this.fontColor = fontColor;
	}


	public String getTextFace() {
		return fontFace;
	}

	public void setTextFace(String fontFace) {
		this.fontFace = fontFace;
	}


}
