/*
 * Gates each editing flow that HomeActivity can start behind a runtime permission check. Every
 * request method checks its permission array first. If all are held, it calls the matching start
 * method on the host at once. Otherwise it asks the system, tagging the request with a code. The
 * answer returns through onRequestPermissionsResult, which maps that code back to the same start
 * method, so a request method and its switch case must agree on both the code and the target. Each
 * flow has a storage variant and an Api33 variant with a separate array, and the caller chooses
 * between them.
 */
package com.miribex.squarephoto.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

/**
 * Holds only static members and keeps no state of its own. The host activity is passed into every
 * call, and the request code alone carries the link between a request and its answer.
 */
abstract class HomePermissionHelper {
    /**
     * Keep these codes distinct: onRequestPermissionsResult picks the action by code, and a clash
     * would start the wrong flow.
     */
    private static final int REQUEST_BLUR_STORAGE = 2;
    private static final int REQUEST_BLUR_MEDIA = 3;
    private static final int REQUEST_CAMERA = 4;
    private static final int REQUEST_COLLAGE_STORAGE = 5;
    private static final int REQUEST_COLLAGE_MEDIA = 6;
    private static final int REQUEST_EFFECTS_STORAGE = 7;
    private static final int REQUEST_EFFECTS_MEDIA = 8;
    private static final int REQUEST_EDIT_STORAGE = 9;
    private static final int REQUEST_EDIT_MEDIA = 10;
    private static final int REQUEST_SNAP_STORAGE = 11;
    private static final int REQUEST_SNAP_MEDIA = 12;

    private static final String[] blendStoragePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * READ_MEDIA_IMAGES and READ_MEDIA_VIDEO are the media-read permissions Android added at API
     * level 33. Each Api33 method asks for one of these arrays in place of the
     * READ/WRITE_EXTERNAL_STORAGE pair.
     */
    private static final String[] blendMediaPermissions = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
    private static final String[] storagePermissions4 = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] collageStoragePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] collageMediaPermissions = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
    private static final String[] effectStoragePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] effectMediaPermissions = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
    private static final String[] galleryStoragePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] galleryMediaPermissions = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
    private static final String[] snapStoragePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] snapMediaPermissions = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};

    /**
     * If the permissions are already held, the flow starts at once. Otherwise the answer comes
     * back to onRequestPermissionsResult under REQUEST_BLUR_STORAGE.
     */
    static void requestBlend(HomeActivity host) {
        // hasSelfPermissions is true only when every entry of the array is already granted. If
        // even one is missing, the whole array is requested again.
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(host, blendStoragePermissions)) {
            host.startBlurFlow();
        } else {
            // requestPermissions returns at once, and nothing starts here. The host must pass its
            // own permission callback on to onRequestPermissionsResult below, or a grant never
            // starts the flow.
            ActivityCompat.requestPermissions(host, blendStoragePermissions, REQUEST_BLUR_STORAGE);
        }
    }

    /**
     * Same pattern as requestBlend, but with the media pair. A grant ends in startBlurFlowAlt,
     * reached either here or through REQUEST_BLUR_MEDIA.
     */
    static void requestBlendApi33(HomeActivity host) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(host, blendMediaPermissions)) {
            host.startBlurFlowAlt();
        } else {
            ActivityCompat.requestPermissions(host, blendMediaPermissions, REQUEST_BLUR_MEDIA);
        }
    }

    /**
     * Each of the remaining request methods repeats this shape. The start method called on an
     * immediate grant is the same one the switch calls for this method's code.
     */
    static void requestCollage(HomeActivity host) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(host, collageStoragePermissions)) {
            host.startCollageFlow();
        } else {
            ActivityCompat.requestPermissions(host, collageStoragePermissions, REQUEST_COLLAGE_STORAGE);
        }
    }

    static void requestCollageApi33(HomeActivity host) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(host, collageMediaPermissions)) {
            host.startCollageFlowAlt();
        } else {
            ActivityCompat.requestPermissions(host, collageMediaPermissions, REQUEST_COLLAGE_MEDIA);
        }
    }

    static void requestEffect(HomeActivity host) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(host, effectStoragePermissions)) {
            host.startEffectLabFlow();
        } else {
            ActivityCompat.requestPermissions(host, effectStoragePermissions, REQUEST_EFFECTS_STORAGE);
        }
    }

    static void requestEffectApi33(HomeActivity host) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(host, effectMediaPermissions)) {
            host.startEffectLabFlowAlt();
        } else {
            ActivityCompat.requestPermissions(host, effectMediaPermissions, REQUEST_EFFECTS_MEDIA);
        }
    }

    static void requestGallery(HomeActivity host) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(host, galleryStoragePermissions)) {
            host.startEditFlow();
        } else {
            ActivityCompat.requestPermissions(host, galleryStoragePermissions, REQUEST_EDIT_STORAGE);
        }
    }

    static void requestGalleryApi33(HomeActivity host) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(host, galleryMediaPermissions)) {
            host.startEditFlowAlt();
        } else {
            ActivityCompat.requestPermissions(host, galleryMediaPermissions, REQUEST_EDIT_MEDIA);
        }
    }

    static void requestSnap(HomeActivity host) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(host, snapStoragePermissions)) {
            host.startSnapFlow();
        } else {
            ActivityCompat.requestPermissions(host, snapStoragePermissions, REQUEST_SNAP_STORAGE);
        }
    }

    static void requestSnapApi33(HomeActivity host) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(host, snapMediaPermissions)) {
            host.startSnapFlowAlt();
        } else {
            ActivityCompat.requestPermissions(host, snapMediaPermissions, REQUEST_SNAP_MEDIA);
        }
    }

    /**
     * Each case starts its flow only when verifyPermissions finds every entry in grantResults
     * granted. A denial, or a cancelled dialog that yields an empty array, starts nothing and
     * shows nothing. A code with no case falls through the switch with no effect.
     */
    static void onRequestPermissionsResult(HomeActivity host, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_BLUR_STORAGE:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) host.startBlurFlow();
                break;
            case REQUEST_BLUR_MEDIA:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) host.startBlurFlowAlt();
                break;
            // No method in this class asks with this code. A grant delivered under it calls
            // host.openCamera.
            case REQUEST_CAMERA:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) host.openCamera();
                break;
            case REQUEST_COLLAGE_STORAGE:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) host.startCollageFlow();
                break;
            case REQUEST_COLLAGE_MEDIA:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) host.startCollageFlowAlt();
                break;
            case REQUEST_EFFECTS_STORAGE:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) host.startEffectLabFlow();
                break;
            case REQUEST_EFFECTS_MEDIA:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) host.startEffectLabFlowAlt();
                break;
            case REQUEST_EDIT_STORAGE:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) host.startEditFlow();
                break;
            case REQUEST_EDIT_MEDIA:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) host.startEditFlowAlt();
                break;
            case REQUEST_SNAP_STORAGE:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) host.startSnapFlow();
                break;
            case REQUEST_SNAP_MEDIA:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) host.startSnapFlowAlt();
                break;
        }
    }
}
