/*
 * A static, synchronized cache from URL to bitmap that answers items from memory or hands them to
 * one shared download thread.
 */
package com.ixvavo.videoplayer.ad.mediautils;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixvavo.videoplayer.ad.callbacks.Downloadable;
import com.ixvavo.videoplayer.ad.thread.DownloadThread;

import java.util.HashMap;

public class ImageCache {
	private static HashMap<String, Bitmap> mBitmaps = new HashMap<String, Bitmap>();
	private static DownloadThread mThread;
	
	public static synchronized void loadBitmap(Context inContext, Downloadable inItem){
		String url = inItem.getUrl();
		Bitmap bitmap = mBitmaps.get(url);
		// On a hit the callback runs at once on the caller's thread; on a miss a live thread
		// queues the item, otherwise a new thread starts with it.
		if(bitmap != null){
			inItem.setBitmap(url, bitmap);
		}else if(mThread != null){
			mThread.addItem(inItem);
		}else{
			mThread = new DownloadThread(inContext, inItem);
			mThread.start();
		}
	}
	
	public static synchronized void setBitmap(String inUrl, Bitmap inBitmap){
		mBitmaps.put(inUrl, inBitmap);
	}
	
	/**
	 * This only drops the reference, so the next miss starts a new thread.
	 */
	public static synchronized void stopThread(){
		mThread = null;
	}
}
