/*
 * Processing screen for the AI box flow that supplies ad managers, routes back to the effect list
 * or the gallery, and saves the finished bitmap. topToShare writes the image as a JPEG to the
 * pictures folder under the app name. Only the success callback records savedUri and calls
 * jumpToShareActivity, which opens ShareLibFaceActivity with that uri and the current material and
 * then finishes.
 */
package com.miribex.squarephoto.aibox;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.miribex.piceditor.gallery.view.GalleryActivity;
import com.miribex.squarephoto.R;
import com.miribex.squarephoto.activity.ShareLibFaceActivity;
import com.miribex.squarephoto.levelpart.AdPlacements;
import com.effect.ai.activity.MainProcessBeforeAdActivity;
import com.effect.ai.beans.AIEffectBeanMaterial;

import bitmapsave.BitmapSaver;
import bitmapsave.SaveCallback;

import nativead.NativeAdLoader;

import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;

import rewardad.RewardAdManager;

public class AIBoxProcessAdActivity extends MainProcessBeforeAdActivity {

 @Override
 protected NativeAdLoader getNativeManger() {
  return NativeAdLoader.getInstance(getApplicationContext(), AdPlacements.getAiNativeId());
 }

 @Override
 protected RewardAdManager getReWardAdManager() {
  return RewardAdManager.getInstance(AdPlacements.getAiRewardId());
 }

 @Override
 protected void jumpAIListActivity() {
  startActivity(new Intent(this, AIBoxEffectListActivity.class));
 }

 /**
  * Re-pick path: the gallery opens with CLEAR_TOP, reselect set to true and tips off, carrying the
  * same nested intent back to this class. This screen then finishes so it is not left under the
  * new gallery.
  */
 @Override
 protected void jumpPhotoSelectorActivity(AIEffectBeanMaterial material) {
  Intent intent = new Intent(this, GalleryActivity.class);
  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
  intent.putExtra("from", "aibox");
  intent.putExtra("ai_material", material);
  intent.putExtra("AIBoxFirstOpenGallery", false);
  intent.putExtra("reselect", true);
  Intent intentNext = new Intent(getApplicationContext(), AIBoxProcessAdActivity.class);
  Bundle bundle = new Bundle();
  bundle.putSerializable("shareActivity", ShareLibFaceActivity.class);
  intentNext.putExtras(bundle);
  intent.putExtra("next_activity_intent", intentNext);
  intent.putExtra("max_select_pic_number_key", 1);
  startActivity(intent);
  finish();
 }

 @Override
 public void topToShare(Bitmap bitmap) {
  super.topToShare(bitmap);
  BitmapSaver.save(getApplicationContext(), bitmap, SaveDIR.PICTURES, getResources().getString(R.string.app_name), Bitmap.CompressFormat.JPEG, new SaveCallback() {
   @Override
   public void onSaveFailed(Exception e) {
    // On failure savedUri is not touched, so no share screen is opened for this save.
    e.printStackTrace();
   }

   @Override
   public void onSaveDone(Uri uri) {
    // savedUri must be set before the jump, because jumpToShareActivity does nothing while it is
    // null.
    savedUri = uri;
    savedUri = uri;
    Toast.makeText(AIBoxProcessAdActivity.this, "picture save successfully", Toast.LENGTH_SHORT).show();
    jumpToShareActivity();
   }
  });
 }

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
 }

 @Override
 protected void onDestroy() {
  super.onDestroy();
 }

 private Uri savedUri = null;

 /**
  * Returns early when no save has succeeded. Otherwise it hands the saved uri as a string,
  * proceedingMaterial from the base class and the aibox source tags to the share screen, then
  * finishes.
  */
 void jumpToShareActivity() {
  if (null == savedUri) {
   return;
  }
  Intent intent = new Intent(this, ShareLibFaceActivity.class);
  intent.putExtra("uri", savedUri.toString());
  intent.putExtra("isFromAIBox", true);
  intent.putExtra("ai_material", proceedingMaterial);
  intent.putExtra("from", "aibox");
  startActivity(intent);
  finish();
 }
}
