/*
 * Reads and writes bitmaps as files in a private app directory named by the folder argument, which
 * getDir creates when it is missing.
 */
package com.ixvavo.videoplayer.ad.mediautils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtility {
	public static Bitmap getStoredBitmap(Context inContext, String inFileName, String inFolder){
		// Returns null when the file is absent or cannot be decoded.
		return BitmapFactory.decodeFile(new File(inContext.getDir(inFolder, Context.MODE_PRIVATE), inFileName).getPath());
	}
	
	public static void cacheFile(Context inContext, Bitmap inBitmap, String inFileName, String inFolder) throws IOException {
		// A null bitmap writes nothing, PNG ignores the quality value, and try-with-resources
		// closes the stream even when compress throws.
		if(inBitmap != null){
			try(FileOutputStream out = new FileOutputStream(new File(inContext.getDir(inFolder, Context.MODE_PRIVATE), inFileName))){
				inBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}
}
