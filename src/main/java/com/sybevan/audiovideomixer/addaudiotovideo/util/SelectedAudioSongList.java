/*
 * A mutable record of one audio clip chosen for mixing. It holds the source MediaItem, the clip's
 * start and end within the audio, the audio and video volumes, the span of the video the clip
 * covers, and whether a trimmed copy exists and where. The three constructors set progressively
 * more fields, and any field left unset keeps its default: volumes 50, video span 0, trim flag
 * false and trimmed path "".
 */
package com.sybevan.audiovideomixer.addaudiotovideo.util;

import com.sybevan.audiovideomixer.addaudiotovideo.audio.MediaItem;

public class SelectedAudioSongList {

	private  MediaItem audio_information;
	/**
	 * The start and end are stored as int while the getters widen them to long, so only values
	 * that fit in an int can be held.
	 */
	private int audioStartTime;
	private int audioEndTime;
	/**
	 * No constructor sets videoVolume, so it stays 50 until setVideoVolume is called.
	 */
	private int audioVolume = 50;
   	private int videoVolume = 50;
	private long videoStartTimeofAudio;
	private long videoEndTimeofAudio;
	private boolean trim_flag;
	/**
	 * Defaults to an empty string rather than null, so reading it before a trimmed path is set is
	 * safe to compare.
	 */
	private String trimed_audio_path = "";
   
    public SelectedAudioSongList(MediaItem information,int audio_volume,int  audio_start_time, int audio_end_time){
    	audio_information = information;
    	audioVolume = audio_volume;
    	audioStartTime = audio_start_time;
    	audioEndTime = audio_end_time;
    	
    }
    public SelectedAudioSongList(MediaItem information,int audio_volume,int  audio_start_time, int audio_end_time, long video_start_time, long video_end_time){
    	audio_information = information;
    	audioVolume = audio_volume;
    	audioStartTime = audio_start_time;
    	audioEndTime = audio_end_time;
    	videoStartTimeofAudio  = video_start_time;
    	videoEndTimeofAudio = video_end_time;
    }
    
    /**
     * The only constructor that sets the trim flag and trimmed path; the other two leave them
     * false and "".
     */
    public SelectedAudioSongList(MediaItem information,int audio_volume,int  audio_start_time, int audio_end_time, long video_start_time, long video_end_time, boolean trimed_flag, String trimed_path){
    	audio_information = information;
    	audioVolume = audio_volume;
    	audioStartTime = audio_start_time;
    	audioEndTime = audio_end_time;
    	videoStartTimeofAudio  = video_start_time;
    	videoEndTimeofAudio = video_end_time;
    	trim_flag = trimed_flag;
    	trimed_audio_path = trimed_path;
    }

	/**
	 * Returns the int field widened to long, while the matching setter takes an int.
	 */
	public long getAudioEndTime() {
		return audioEndTime;
	}

	public long getAudioStartTime() {
		return audioStartTime;
	}

	public int getAudioVolume() {
		return audioVolume;
	}

	public MediaItem getAudio_information() {
		return audio_information;
	}
	
	public String getTrimed_audio_path() {
		return trimed_audio_path;
	}
	public long getVideoEndTimeofAudio() {
		return videoEndTimeofAudio;
	}

	public long getVideoStartTimeofAudio() {
		return videoStartTimeofAudio;
	}

	public int getVideoVolume() {
		return videoVolume;
	}

	public boolean isTrim_flag() {
		return trim_flag;
	}

	public void setAudioEndTime(int audioEndTime) {
		this.audioEndTime = audioEndTime;
	}

	public void setAudioStartTime(int audioStartTime) {
		this.audioStartTime = audioStartTime;
	}

	public void setAudioVolume(int audioVolume) {
		this.audioVolume = audioVolume;
	}

	public void setAudio_information(MediaItem audio_information) {
		this.audio_information = audio_information;
	}
	
	public void setTrim_flag(boolean trim_flag) {
		this.trim_flag = trim_flag;
	}

	public void setTrimed_audio_path(String trimed_audio_path) {
		this.trimed_audio_path = trimed_audio_path;
	}

	public void setVideoEndTimeofAudio(long videoEndTimeofAudio) {
		this.videoEndTimeofAudio = videoEndTimeofAudio;
	}

	public void setVideoStartTimeofAudio(long videoStartTimeofAudio) {
		this.videoStartTimeofAudio = videoStartTimeofAudio;
	}

	public void setVideoVolume(int videoVolume) {
		this.videoVolume = videoVolume;
	}
    

}
