/*
 * Loads video thumbnails on a background thread for queued Downloadable items, newest first. The
 * loop stops after six items, an empty stack or a stop request. Each bitmap is read from the
 * ThumbImages store, or created from the video and stored there, then passed to the item and to
 * ImageCache.
 */
package com.ixvavo.videoplayer.ad.thread;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.ixvavo.videoplayer.ad.callbacks.Downloadable;
import com.ixvavo.videoplayer.ad.mediautils.FileUtility;
import com.ixvavo.videoplayer.ad.mediautils.ImageCache;

import java.util.Stack;

public class DownloadThread extends Thread {
	private Context mContext;
	private Stack<Downloadable> mDownloadList;
	private volatile boolean mStopped;
	/**
	 * Per-run item budget, starting at 6 and dropping once per popped item, null items included.
	 */
	private int mAtmost;
	
	public DownloadThread(Context inContext, Downloadable inDownloadItem){
		mContext = inContext;
		mAtmost = 6;
		mDownloadList = new Stack<Downloadable>();
		if(inDownloadItem != null){
			mDownloadList.push(inDownloadItem);
		}
	}
	
	public void addItem(Downloadable inDownloadItem){
		if(mDownloadList != null && inDownloadItem != null){
			mDownloadList.push(inDownloadItem);
		}
	}
	
	@Override
	public void run() {
		Downloadable lastElement;
		while(!mDownloadList.isEmpty() && mAtmost > 0 && !mStopped){
			// Stack pop takes the most recently added item first.
			lastElement = mDownloadList.pop();
			if(lastElement != null){
				try{
					String url = lastElement.getUrl();
					
					// The URL's hash code names the stored file, so the same URL maps to the same
					// file on later runs.
					String filename = String.valueOf(url.hashCode());
					Bitmap bitmap = FileUtility.getStoredBitmap(mContext, filename, "ThumbImages");
					if(bitmap == null){
						bitmap = ThumbnailUtils.createVideoThumbnail(url, MediaStore.Video.Thumbnails.MICRO_KIND);
						FileUtility.cacheFile(mContext, bitmap, filename, "ThumbImages");
					}
					lastElement.setBitmap(url, bitmap);
					ImageCache.setBitmap(url, bitmap);
				}catch(Exception e){
					
				}catch(Error e){
					
				}
			}
			// The budget drops even when the item was null or threw.
			mAtmost--;
		}
		// Reached however the loop ends, including when the budget runs out with items still on
		// the stack.
		ImageCache.stopThread();
	}
	
	public void stopThread(){
		mStopped = true;
	}
}
