/*
 * An ImageView that holds a URL and receives downloaded thumbnails as a Downloadable. Each result
 * is posted through the view's Handler as an ImageSetRunnable, so the image changes on that
 * Handler's thread.
 */
package com.ixvavo.videoplayer.ad.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixvavo.videoplayer.ad.callbacks.Downloadable;

public class NetworkImageView extends ImageView implements Downloadable {
	private String mUrl;
	
	public NetworkImageView(Context context) {
		super(context);
	}
	
	public NetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public String getUrl() {
		return mUrl;
	}

	@Override
	public void setBitmap(String inUrl, Bitmap inBitmap) {
		// The match ignores case. A null or different URL posts a null bitmap, which
		// ImageSetRunnable turns into the default image.
		if(mUrl != null && inUrl != null && mUrl.equalsIgnoreCase(inUrl)){
			setImageBitmap(inBitmap, inUrl);
		}else{
			setImageBitmap(null, inUrl);
		}
	}
	
	private void setImageBitmap(Bitmap inBitmap, String inUrl){
		Handler handler = getHandler();
		// getHandler returns null while the view is not attached to a window, and the update is
		// then dropped.
		if(handler != null){
			handler.post(new ImageSetRunnable(inBitmap, this, inUrl, mUrl));
		}
	}

	public void setUrl(String path) {
		// This does not load an image; later setBitmap calls compare against this value.
		mUrl = path;
	}

}
