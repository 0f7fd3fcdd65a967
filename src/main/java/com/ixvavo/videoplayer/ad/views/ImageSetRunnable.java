/*
 * Applies a thumbnail on the thread whose Handler runs it, showing the bitmap only when its URL
 * still matches the view's URL, and otherwise showing the default image.
 */
package com.ixvavo.videoplayer.ad.views;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ixvavo.videoplayer.ad.R;

public class ImageSetRunnable implements Runnable {
	private Bitmap mBitmap;
	private ImageView mImgView;
	private String mUrl;
	private String mViewUrl;
	
	public ImageSetRunnable(Bitmap inBitmap, ImageView inImageView, String inUrl, String inViewUrl){
		mBitmap = inBitmap;
		mImgView = inImageView;
		mUrl = inUrl;
		mViewUrl = inViewUrl;
	}

	@Override
	public void run() {
		// The URL is reread at run time, so a view given a new URL after posting gets the default
		// image instead of an outdated bitmap.
		if(mImgView instanceof NetworkImageView){
			mViewUrl = ((NetworkImageView) mImgView).getUrl();
		}
		if(mBitmap != null && mImgView != null && mUrl != null && mViewUrl != null && mUrl.equalsIgnoreCase(mViewUrl)){
			mImgView.setImageBitmap(mBitmap);
		}else if(mImgView != null){
			mImgView.setImageResource(R.drawable.default_image);
		}
	}

}
