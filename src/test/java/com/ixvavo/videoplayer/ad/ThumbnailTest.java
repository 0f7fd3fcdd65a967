/*
 * Robolectric tests that register fake video metadata and frames, load thumbnails through
 * ImageCache into a NetworkImageView or a recording Downloadable, and check the pixel shown or the
 * callbacks recorded. mTold collects each callback in order.
 */
package com.ixvavo.videoplayer.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.ixvavo.videoplayer.ad.callbacks.Downloadable;
import com.ixvavo.videoplayer.ad.mediautils.ImageCache;
import com.ixvavo.videoplayer.ad.thread.DownloadThread;
import com.ixvavo.videoplayer.ad.views.NetworkImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class ThumbnailTest {
	/**
	 * JUnit makes a new instance for each test, so every test gets its own activity and an empty
	 * mTold.
	 */
	private Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();
	private List<String> mTold = new ArrayList<String>();

	private static void addVideo(String inVideo){
		Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		frame.eraseColor(Color.RED);
		ShadowMediaMetadataRetriever.addMetadata(inVideo, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
		ShadowMediaMetadataRetriever.addMetadata(inVideo, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
		ShadowMediaMetadataRetriever.addMetadata(inVideo, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
		// The frame sits at 1,000,000 microseconds, the midpoint of the 2000 ms duration.
		ShadowMediaMetadataRetriever.addFrame(inVideo, 1000000, frame);
	}

	private NetworkImageView load(String inUrl) throws InterruptedException {
		NetworkImageView view = new NetworkImageView(mActivity);
		mActivity.setContentView(view);
		view.setUrl(inUrl);
		ImageCache.loadBitmap(mActivity, view);
		// Joins every live DownloadThread for up to ten seconds each, so the result is in place
		// before the caller asserts.
		for(Thread thread : Thread.getAllStackTraces().keySet()){
			if(thread instanceof DownloadThread){
				thread.join(10000);
			}
		}
		return view;
	}

	private static int shown(NetworkImageView inView){
		// Runs the work queued on the main looper before reading the drawable; the cast expects a
		// BitmapDrawable.
		shadowOf(Looper.getMainLooper()).idle();
		return ((BitmapDrawable) inView.getDrawable()).getBitmap().getPixel(0, 0);
	}

	private Downloadable item(final String inUrl){
		return new Downloadable(){
			public String getUrl(){
				return inUrl;
			}

			public void setBitmap(String inTold, Bitmap inBitmap){
				// A null bitmap records the URL alone; otherwise the pixel int is appended, so
				// Color.RED on "/videos/disk.mp4" gives "/videos/disk.mp4-65536".
				mTold.add(inBitmap == null ? inTold : inTold + inBitmap.getPixel(0, 0));
			}
		};
	}

	@Test
	public void viewShowsVideoThumbnailThatIsKeptOnDisk() throws Exception {
		addVideo("/videos/disk.mp4");
		assertEquals(Color.RED, shown(load("/videos/disk.mp4")));
		// The fake metadata is cleared, so a red result can come only from the stored copy.
		ShadowMediaMetadataRetriever.reset();
		// run is called directly, so the work runs on the test thread.
		new DownloadThread(mActivity, item("/videos/disk.mp4")).run();
		assertEquals(Arrays.asList("/videos/disk.mp4" + Color.RED), mTold);
	}

	@Test
	public void memoryCacheServesSecondItemAtOnce() throws Exception {
		addVideo("/videos/memory.mp4");
		load("/videos/memory.mp4");
		// The test expects the earlier load to have filled the memory map, so the callback happens
		// inside loadBitmap.
		ImageCache.loadBitmap(mActivity, item("/videos/memory.mp4"));
		assertEquals(Arrays.asList("/videos/memory.mp4" + Color.RED), mTold);
	}

	@Test
	public void notVideoAndChangedUrlShowDefaultImage() throws Exception {
		addVideo("/videos/changed.mp4");
		NetworkImageView view = load("/videos/changed.mp4");
		// The URL changes before the callback for the old URL arrives, and the test expects the
		// default grey instead of that bitmap.
		view.setUrl("/videos/new.mp4");
		view.setBitmap("/videos/changed.mp4", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		assertEquals(0xFF808080, shown(view));
		assertEquals(0xFF808080, shown(load("/videos/text.txt")));
	}

	@Test
	public void threadTellsSixNewestFirstAndStops() throws Exception {
		// Eight items with no frames are expected to give six callbacks that record only the URL,
		// newest first.
		DownloadThread thread = new DownloadThread(mActivity, null);
		for(int i = 0; i < 8; i++){
			thread.addItem(item(String.valueOf(i)));
		}
		thread.run();
		assertEquals(Arrays.asList("7", "6", "5", "4", "3", "2"), mTold);
		thread = new DownloadThread(mActivity, item("8"));
		// Stopped before run, the thread is expected to report nothing, so the count stays at six.
		thread.stopThread();
		thread.run();
		assertEquals(6, mTold.size());
	}
}
