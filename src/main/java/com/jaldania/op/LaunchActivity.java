/*
 * Shows a scaled logo from the assets folder on a white background, then opens the activity named
 * by the LAUNCH_ACTIVITY meta-data and finishes itself. initView loads the logo through
 * getFitBitmap, which reads the asset, takes a factor from getScale and resizes with
 * getScaleBitmap. When a logo is found, startGame runs three seconds later; otherwise it runs at
 * once. mBitmap is rebuilt on configuration changes and recycled in onDestroy.
 */
package com.jaldania.op;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public class LaunchActivity extends Activity
{
	private Bitmap mBitmap;
	private ImageView logoView;

	/**
	 * Pixels of total horizontal margin that the landscape logo must leave; getScale caps the logo
	 * width at screen width minus this.
	 */
	private static final int PIC_SHOW_WIDTH_PADDING = 40;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// When another activity already roots this task and the launcher's main intent arrives
		// again, finish instead of replaying the splash over the running game.
		if (!this.isTaskRoot()) {
			Intent intent = getIntent(); String action = intent.getAction();
			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
				&& action != null && action.equals(Intent.ACTION_MAIN)) { finish(); return; }
		}

		getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		boolean hasFindPic = initView();
		if (hasFindPic)
		{
			// Posting on logoView keeps the splash visible for 3000 ms; the view exists here
			// because initView returned true.
			logoView.postDelayed(new Runnable() {
				public void run() {
					startGame();
				}
			}, 3000);
		}
		else
		{
			startGame();
		}
	}

	private void startGame()
	{
		// 根据meta-data中的LAUNCH_ACTIVITY配置，跳转到游戏Activity
		try
		{
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(
			getPackageName(), PackageManager.GET_META_DATA);
			// Any failure here, such as absent meta-data or an unknown class, is caught and shown
			// as a long toast; finish runs either way.
			String gameLaunchActivity = appInfo.metaData
					.getString("LAUNCH_ACTIVITY");
			Intent intent = new Intent();
			intent.setClassName(this, gameLaunchActivity);
			startActivity(intent);
		}
		catch (Exception e)
		{
			Toast.makeText(this, "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", Toast.LENGTH_LONG).show();
		}
		finish();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (mBitmap != null)
		{
			mBitmap.recycle();
			mBitmap = null;
		}
	}

	private boolean initView()
	{
		mBitmap = getFitBitmap();
		if (mBitmap != null)
		{
			logoView = new ImageView(this);
			logoView.setScaleType(ImageView.ScaleType.FIT_XY);
			logoView.setImageBitmap(mBitmap);
			WindowManager wm = this.getWindowManager();
			int width = wm.getDefaultDisplay().getWidth();
			int height = wm.getDefaultDisplay().getHeight();
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
			params.gravity = Gravity.CENTER;
			FrameLayout main = new FrameLayout(this);
			main.addView(logoView, params);
			setContentView(main);
		}
		return mBitmap != null;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		if (mBitmap != null)
		{
			mBitmap.recycle();
		}
		// The rebuilt logo follows the new orientation, since getScale reads the current
		// configuration and display size.
		mBitmap = getFitBitmap();
		if (mBitmap != null && logoView != null)
		{
			logoView.setImageBitmap(mBitmap);
		}
	}

	private Bitmap getFitBitmap()
	{
		Bitmap bitmap = getBitmap("jaldania_logo.png");
		if (bitmap != null)
		{
			float scale = getScale(bitmap);
			bitmap = getScaleBitmap(bitmap, scale);
		}
		return bitmap;
	}

	private float getScale(Bitmap bitmap)
	{
		float scale = 1;
		int screenH = getScreenHeight(this);
		int screenW = getScreenWidth(this);
		Configuration config = getResources().getConfiguration();
		int orientation = config.orientation;
		int bitmapH = bitmap.getHeight();
		int bitmapW = bitmap.getWidth();
		// Landscape fits the logo to a third of screen height, capped by width. For a 1920x1080
		// screen and a 2000x300 logo, 1080*0.33=356.4 gives 1.188 and a width of 2376, above 1880,
		// so the factor becomes 1880/2000=0.94.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			float scaleSize = (float) (screenH * 0.33);
			scale = scaleSize / bitmapH;
			int scaleW = (int) (bitmapW * scale);
			if (scaleW > (screenW - PIC_SHOW_WIDTH_PADDING))
			{
				scale = (float) (screenW - PIC_SHOW_WIDTH_PADDING) / bitmapW;
			}
		}
		else
		{
			// Portrait fits the logo to 57% of screen width, e.g. 1080*0.57=615.6 over a 600-wide
			// logo gives 1.026.
			float scaleSize = (float) (screenW * 0.57);
			scale = scaleSize / bitmapW;
		}
		return scale;
	}

	public static int getScreenWidth(Activity context)
	{
		return context.getWindowManager().getDefaultDisplay().getWidth();
	}

	public static int getScreenHeight(Activity context)
	{
		return context.getWindowManager().getDefaultDisplay().getHeight();
	}

	public Bitmap getScaleBitmap(Bitmap bitmap, double scale)
	{
		// A factor of exactly 1 returns the same bitmap object, so the recycle in the other
		// overload never runs on it.
		if (scale == 1.0d)
			return bitmap;
		return getScaleBitmap(bitmap, bitmap.getWidth() * scale,
				bitmap.getHeight() * scale);
	}

	public Bitmap getScaleBitmap(Bitmap bitmap, double newWidth,
			double newHeight)
	{
		if (bitmap == null)
		{
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		double scaleWidth = newWidth / width;
		double scaleHeight = newHeight / height;
		double scale = Math.min(scaleWidth, scaleHeight);
		Matrix matrix = new Matrix();
		matrix.postScale((float) scale, (float) scale);
		Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
				matrix, true);
		// The source is recycled after copying, so callers must use only the returned bitmap.
		if (!bitmap.isRecycled())
		{
			bitmap.recycle();
		}
		return resizeBitmap;
	}

	private Bitmap getBitmap(String srcFileName)
	{
		Bitmap bitmap = null;
		AssetManager assetManager = getAssets();
		InputStream is = null;
		try
		{
			is = assetManager.open(srcFileName);
			bitmap = BitmapFactory.decodeStream(is);
		}
		catch (Exception e)
		{
			// A missing or unreadable asset yields null, which skips the splash; the finally block
			// still closes the stream.
			return bitmap;
		}
		finally
		{
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (IOException e)
				{
				}
			}
		}
		return bitmap;
	}
}
