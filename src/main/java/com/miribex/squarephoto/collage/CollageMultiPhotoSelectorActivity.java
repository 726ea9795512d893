/*
 * Collage photo picker that shares its selection through the static list
 * SquareMakerApplication.items. onCreate reads the allowed count and, when the list's first slot
 * is null, fills it with the media-store record of the picture passed as "firstBitmapPath". File
 * URIs are resolved by path and content URIs by the numeric id after the last slash. onResume
 * pushes the list into the picker so those items show as selected. onPhotosSelected replaces the
 * list with the final choice and returns the URIs as strings under "uris" before finishing.
 */
package com.miribex.squarephoto.collage;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.util.Log;

import com.miribex.squarephoto.application.SquareMakerApplication;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.photoselector.MultiPhotoSelectorActivity;
import org.obvivex.photoselector.service.ImageMediaItem;

public class CollageMultiPhotoSelectorActivity extends MultiPhotoSelectorActivity {
	
	/**
	 * Left empty, so in-progress selection changes are ignored and the shared list is only
	 * replaced in onPhotosSelected.
	 */
	@Override
	public void onSelectedItemsChanged(List<ImageMediaItem> arg0) {
		
	}

	@Override
	public void onPhotosSelected(List<Uri> uris, List<ImageMediaItem> arg1) {
		// URIs are turned into strings because the extra takes an ArrayList of String, and the
		// cast below holds because uriStr is created as an ArrayList.
		List<String> uriStr = new ArrayList<String>();
		
		Intent intent = new Intent();
		for (int i = 0; i < uris.size(); i++)
			uriStr.add(uris.get(i).toString());
		intent.putStringArrayListExtra("uris", (ArrayList<String>) uriStr);
		
		// Clearing before addAll makes the shared list hold exactly the chosen items instead of
		// appending to earlier ones.
		SquareMakerApplication.items.clear();
		SquareMakerApplication.items.addAll(arg1);
		//增加item的选取
		
		setResult(514, intent);
		finish();
	}
	static String TAG = "CollageMultiPhotoSelectorActivity";
	/**
	 * 通过id查询图片
	 */
	public ImageMediaItem queryImageById(int id) {
		
		// Stays null unless the cursor has a first row, and any exception during the query or read
		// is logged and also yields null.
		ImageMediaItem image = null;
		Cursor cursor = null;
		try {
			ContentResolver resolver = getContentResolver();
			String[] projection = new String[]{ Media._ID, Media.DATA, Media.DATE_TAKEN, Media.BUCKET_ID,
					Media.BUCKET_DISPLAY_NAME, Media.ORIENTATION, Media.SIZE, Media.DATE_ADDED, Media.DATE_MODIFIED};		
			
			// The int id is appended directly, so id 42 gives the selection "(_id = 42)" with no
			// selection arguments.
			StringBuffer selection = new StringBuffer();
			selection.append("(");
			selection.append(Media._ID);
			selection.append(" = ");
			selection.append("" + id);
			selection.append(")");
			
			cursor = resolver.query(Media.EXTERNAL_CONTENT_URI, projection,
					selection.toString(), null, null);
			// Only the first row is read, since _ID is the media table's key.
			if (cursor.moveToFirst()) {
				int indexId = cursor.getColumnIndexOrThrow(Media._ID);
				int indexBucketId = cursor.getColumnIndex(Media.BUCKET_ID);
				int indexBucketTitle = cursor.getColumnIndex(Media.BUCKET_DISPLAY_NAME);
				int indexPath = cursor.getColumnIndexOrThrow(Media.DATA);
				int indexAdded = cursor.getColumnIndexOrThrow(Media.DATE_ADDED);
				int indexOrientation = cursor.getColumnIndexOrThrow(Media.ORIENTATION);
				
				image = new ImageMediaItem();
				image.setId(cursor.getString(indexId));
				image.setBucketId(cursor.getString(indexBucketId));
				image.setBucketName(cursor.getString(indexBucketTitle));
				image.setPath(cursor.getString(indexPath));
				image.setDateAdded(cursor.getLong(indexAdded));
				image.setOrientation(cursor.getInt(indexOrientation));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "Read images db failed" + e.getMessage());
			image = null;
		} finally {
			// The cursor is closed on every path; it is still null if the query threw before
			// returning.
			if (cursor != null) {
				cursor.close();
			}
		}
		return image;
	}
	
	/**
	 * 通过全路径查询图片
	 */
	public ImageMediaItem queryImageByPath(String path) {
		
		ImageMediaItem image = null;
		Cursor cursor = null;
		try {
			ContentResolver resolver = getContentResolver();
			String[] projection = new String[]{ Media._ID, Media.DATA, Media.DATE_TAKEN, Media.BUCKET_ID,
					Media.BUCKET_DISPLAY_NAME, Media.ORIENTATION, Media.SIZE, Media.DATE_ADDED, Media.DATE_MODIFIED};		
			
			// The path is bound through "?" so characters such as quotes in it need no escaping.
			StringBuffer selection = new StringBuffer();
			selection.append("(");
			selection.append(Media.DATA);
			selection.append(" = ");
			selection.append("?");
			selection.append(")");
			
			cursor = resolver.query(Media.EXTERNAL_CONTENT_URI, projection,
					selection.toString(), new String[]{ path }, null);
			// Same null rules as queryImageById: no row, or any failure, returns null.
			if (cursor.moveToFirst()) {
				int indexId = cursor.getColumnIndexOrThrow(Media._ID);
				int indexBucketId = cursor.getColumnIndex(Media.BUCKET_ID);
				int indexBucketTitle = cursor.getColumnIndex(Media.BUCKET_DISPLAY_NAME);
				int indexPath = cursor.getColumnIndexOrThrow(Media.DATA);
				int indexAdded = cursor.getColumnIndexOrThrow(Media.DATE_ADDED);
				int indexOrientation = cursor.getColumnIndexOrThrow(Media.ORIENTATION);
				
				image = new ImageMediaItem();
				image.setId(cursor.getString(indexId));
				image.setBucketId(cursor.getString(indexBucketId));
				image.setBucketName(cursor.getString(indexBucketTitle));
				image.setPath(cursor.getString(indexPath));
				image.setDateAdded(cursor.getLong(indexAdded));
				image.setOrientation(cursor.getInt(indexOrientation));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "Read images db failed" + e.getMessage());
			image = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return image;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// A missing extra defaults to 0 and falls into the rejected range; accepted counts are 1
		// to 9.
		int maxSelectCount = intent.getIntExtra("RequestAddPictureCount", 0);
		if (maxSelectCount <= 0 || maxSelectCount > 9)
		{
			finish();
		}
		setMaxSelectCount(maxSelectCount);
		// Fill in the first selected item from the passed-in picture
		Uri fisrtUri = intent.getParcelableExtra("firstBitmapPath");
		if (fisrtUri != null) {
			String scheme = fisrtUri.getScheme();
			if (scheme != null) {
				// For a file URI, the path part is matched against the DATA column.
				if (scheme.equalsIgnoreCase("file")) {
					String fisrt = fisrtUri.getPath();
					// Only a reserved null first slot is filled, and an already set first item is
					// kept.
					if (SquareMakerApplication.items.size() > 0
							&& SquareMakerApplication.items.get(0) == null) 
					{
						ImageMediaItem image = queryImageByPath(fisrt);
						if (image != null) {
							SquareMakerApplication.items.set(0, image);
						}
					}
				} else if (scheme.equalsIgnoreCase("content")) {
					if (SquareMakerApplication.items.size() > 0 && SquareMakerApplication.items.get(0) == null) 
					{
						String fisrt = fisrtUri.toString();
						int index = -1;
						while (true) {
							int n = fisrt.indexOf('/', index + 1);
							if (n < 0) {
								break;
							}
							index = n;
						}
						// A string with no slash has no id part, so onCreate stops here.
						if (index == -1) {
							return;
						}
						fisrt = fisrt.substring(index + 1);
						try
						{
							// A non-numeric tail makes parseInt throw; the error is logged and the
							// first slot stays null.
							int item_id = Integer.parseInt(fisrt);
							ImageMediaItem image = queryImageById(item_id);
							if (image != null) {
								SquareMakerApplication.items.set(0, image);
							}
						}
						catch(Exception exp)
						{
							Log.e(TAG, "parseInt failed" + exp.getMessage());
							exp.printStackTrace();
						}
						
					}
				}
			}
		}
	}
	
	@Override
	protected void onResume() {
		// Runs on every return to the activity, so the picker reflects the shared list, including
		// the first slot filled in onCreate.
		super.onResume();
		setSelectedItems(SquareMakerApplication.items);//回来的时候列表中显示item的选取
	};
}
