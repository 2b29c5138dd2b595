package com.sybevan.audiovideomixer.addaudiotovideo.audio;

/**
 * One audio file from the media store. An item built with flag true is not a song row: its
 * ready-made View comes from getObj() (see CustomAdapter).
 */
public class MediaItem {

	private String title;
	private String album;
	private String artist;
	private long duration;
	private String path;
	private long albumId;
	private boolean flag;
	private Object obj;

	public MediaItem(boolean flag) {
		this.flag = flag;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAlbum() {
		return album;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	/**
	 * Length in ms, as the media store gives it.
	 */
	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public long getAlbumId() {
		return albumId;
	}

	public void setAlbumId(long albumId) {
		this.albumId = albumId;
	}

	public boolean isFlag() {
		return flag;
	}

	public Object getObj() {
		return obj;
	}

	/**
	 * The row text of the list: the title, which UtilFunctions fills with the file name.
	 */
	@Override
	public String toString() {
		return title;
	}
}
