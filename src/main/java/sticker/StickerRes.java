/*
 * Loads the bitmaps for one sticker entry, choosing the source by its location type. Asset and
 * resource entries go through AssetBitmapLoader, and CACHE entries are decoded from a file path by
 * getCacheBitmap. Any other type falls back to the parent class. The icon getter and both image
 * getters share the same file decoder.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import bitmaputil.AssetBitmapLoader;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

public class StickerRes extends WBImageRes{

	/**
	 * Decodes the file with inSampleSize set to factor, so 2 gives about half the width and
	 * height. It returns null if the file can't be opened or decoded, printing the stack trace on
	 * an IOException. Try-with-resources closes the stream in either case.
	 */
	private Bitmap getCacheBitmap(Context context,String path,int factor)
	{
		Bitmap bitmap = null;
		try(InputStream in = new FileInputStream(path)){
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = factor;
			options.inPurgeable=true;
			options.inInputShareable=true;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			bitmap= BitmapFactory.decodeStream(in, null, options);
		}catch(IOException ex)
		{
			ex.printStackTrace();
		}
		return bitmap;
	}
	
	@Override
	public Bitmap getIconBitmap()
	{
		if(getIconFileName() == null)
		{
			// Without an icon file, a downsampled main image serves as icon
			return AssetBitmapLoader.loadSampled(getResources(), imageFileName, 2);
		}
		else{
			// An icon with any type other than CACHE falls through to the parent loader.
			if(getIconType() == WBRes.LocationType.CACHE)
			{
				return getCacheBitmap(context,getIconFileName(),1);
			}
		}
		return super.getIconBitmap();
	}
	
	@Override
	public void getImageBitmap(final Context context,final ImageLoadListener loader){
		// With no imageType, the loader's onImageLoadFailed() is called and none of the branches below match, so
		// onImageLoadFinish is not called.
		if(imageType == null && loader != null)
			loader.onImageLoadFailed();
		// The RES and ASSERT branches load the same way, by file name through AssetBitmapLoader.
		if(imageType == WBRes.LocationType.RES)
		{
			if(loader != null)
			loader.onImageLoadFinish(AssetBitmapLoader.load(getResources(), imageFileName));
		}
		else if(imageType == WBRes.LocationType.ASSERT)
		{
			if(loader != null)
			loader.onImageLoadFinish(AssetBitmapLoader.load(getResources(), imageFileName));
		}
		else if(imageType == WBRes.LocationType.CACHE)
		{
			// A failed decode reaches the listener as onImageLoadFailed rather than as a null
			// bitmap.
			Bitmap b = getCacheBitmap(context,getImageFileName(),1);
			if(loader != null)
			{
				if(b == null)
					loader.onImageLoadFailed();
				else
					loader.onImageLoadFinish(b);
			}
		}
	}

	@Override
	public Bitmap getLocalImageBitmap() {
		// Unlike getImageBitmap, a missing type returns null here and fires no callback.
		if(imageType == null)
			return null;
		else if(imageType == WBRes.LocationType.CACHE)
		{
			return getCacheBitmap(context,getImageFileName(),1);
		}
		return super.getLocalImageBitmap();
	}

}
