/*
 * Popup menu built on BasePopupWindow that offers picking a gallery image, taking a photo or
 * cancelling. When CAMERA is not granted, either button first shows an explanatory dialog. Once
 * the required permissions are granted it starts the gallery or camera with startActivityForResult
 * on the host activity and dismisses itself. The host must pass its activity result to
 * onActivityResult on this same instance, because photoUri, set in openCamera, is read there to
 * turn the picked or captured image into a file path through the MediaStore DATA column.
 */
package com.zallero.insurance.widget.pop;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.zallero.insurance.R;
import com.zallero.insurance.utils.UrlFileUtils;

import java.util.List;

public class CameraPopupWindow extends BasePopupWindow implements View.OnClickListener {
	/*标识相册选取照片标识码*/
	public static final int SELECT_PIC_BY_PICK_PHOTO = 273;
	/*标识拍照标识码*/
	public static final int SELECT_PIC_BY_TACK_PHOTO = 291;
	/**
	 * Equal in value to the public SELECT_PIC_BY_ constants, so callers can match result codes
	 * against those.
	 */
	private static final short REQUEST_CODE_PICK_IMAGE			=	273;
	private static final short REQUEST_CODE_CAPTURE_CAMERA		=	291;
	private static final short REQUEST_CODE_PICK_IMAGE_CROP		=	306;
	private static final short REQUEST_CODE_CAPTURE_CAMERA_CROP	=	324;

	//调用拍照功能后的权限
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 342;
    //调用相册后的权限
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 343;

	/** 照片的Uri标识 */
	private Uri photoUri;

	/**
	 * The id argument is not used; the base always receives android.R.id.content.
	 */
	public CameraPopupWindow(Activity context, int id) {
		super(context, android.R.id.content);
	}

	/**
	 * True only for MEDIA_MOUNTED; a read-only mount returns false.
	 */
	public static boolean hasSdcard() {
		String state = Environment.getExternalStorageState();
		if ( state.equals(Environment.MEDIA_MOUNTED) ) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * 调用系统的拍照功能
	 */
	private void openCamera() {
		// 判断存储卡是否可以用，可用进行存储
		if (hasSdcard()) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			ContentValues values = new ContentValues();
			// Inserts an empty image row so the camera has a target Uri to write into;
			// onActivityResult deletes that row if the capture is cancelled.
			photoUri = mContext.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			mContext.startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMERA);
		} else {
			Toast.makeText(mContext, "内存卡不存在", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 打开相册
	 */
	private void openPhoto() {
		// The gallery returns the chosen image's Uri in the result intent's data.
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		mContext.startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
	}

	/**
	 * 预先请求相机界面相关权限
	 */
	private void requestCameraPermissions() {

        String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // When every permission is already granted, the camera opens at once and no request is
        // made.
        if (!PermissionUtils.isGranted(permissions)) {

            PermissionUtils mPermissionUtils = PermissionUtils.permission(permissions);

            mPermissionUtils.request();
            mPermissionUtils.callback(new PermissionUtils.FullCallback() {
                public void onGranted(List<String> permissionsGranted) {
					openCamera();
					// The camera is launched before the popup closes.
					dismiss();
                }

                public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever) {
                    // Either non-empty list shows the toast, so a result with entries in both
                    // lists shows it twice.
                    if (permissionsDeniedForever.size() != 0) {
						ToastUtils.showShort("为正常使用拍照功能，请开启权限");
                    }
                    if (permissionsDenied.size() != 0) {
						ToastUtils.showShort("为正常使用拍照功能，请开启权限");
                    }
                }
            });
            mPermissionUtils.rationale(new PermissionUtils.OnRationaleListener() {
                public void rationale(@NonNull UtilsTransActivity activity, @NonNull PermissionUtils.OnRationaleListener.ShouldRequest request) {
                    // Continues straight to the system request after a rationale prompt, with no
                    // extra UI.
                    request.again(true);
                }
            });
        } else {
			openCamera();
			dismiss();
        }
	}

	/**
	 * 预先请求相册界面相关权限
	 */
	private void requestPhotoPermissions() {

        // The gallery needs only the storage permissions, not CAMERA.
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (!PermissionUtils.isGranted(permissions)) {

            PermissionUtils mPermissionUtils = PermissionUtils.permission(permissions);

            mPermissionUtils.request();
            mPermissionUtils.callback(new PermissionUtils.FullCallback() {
                public void onGranted(List<String> permissionsGranted) {
					openPhoto();
					dismiss();
                }

                public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever) {
                    if (permissionsDeniedForever.size() != 0) {
						ToastUtils.showShort("为正常使用相册功能，请开启权限");
                    }
                    if (permissionsDenied.size() != 0) {
						ToastUtils.showShort("为正常使用相册功能，请开启权限");
                    }
                }
            });
            mPermissionUtils.rationale(new PermissionUtils.OnRationaleListener() {
                public void rationale(@NonNull UtilsTransActivity activity, @NonNull PermissionUtils.OnRationaleListener.ShouldRequest request) {
                    request.again(true);
                }
            });
        } else {
			openPhoto();
			dismiss();
        }
	}

	@Override
	void bindView() {
		findViewById(R.id.cancelButton).setOnClickListener(this);
		findViewById(R.id.photoButton).setOnClickListener(this);
		findViewById(R.id.cameraButton).setOnClickListener(this);
		// The out_side view covers the area around the menu, so tapping it dismisses the popup the
		// same way as cancel.
		findViewById(R.id.out_side).setOnClickListener(this);
	}

	/**
	 * Any request code other than the gallery code is treated as a camera result and reads
	 * photoUri from openCamera. The method returns null on a missing intent or uri, on a cancelled
	 * camera (whose empty row it deletes), or when the query returns no cursor.
	 */
	public String onActivityResult(int requestCode, int resultCode, Intent data) {
		String filePath = null;
		// A gallery result is read from the intent's data regardless of resultCode.
		if (requestCode == REQUEST_CODE_PICK_IMAGE) {
			if (data == null) {
				Toast.makeText(mContext, "选择图片文件出错", Toast.LENGTH_LONG).show();
				return null;
			}
			photoUri = data.getData();
			if (photoUri == null) {
				Toast.makeText(mContext, "选择图片文件出错", Toast.LENGTH_LONG).show();
				return null;
			}
		} else if (requestCode == REQUEST_CODE_CAPTURE_CAMERA && resultCode != Activity.RESULT_OK) {
			if (photoUri != null) {
				mContext.getContentResolver().delete(photoUri, null, null);
				photoUri = null;
			}
			return null;
		}
		// Resolves the Uri to a file path through the DATA column, for both gallery and camera
		// Uris.
		String[] pojo = { MediaStore.Images.Media.DATA };
		Cursor cursor = mContext.getContentResolver().query(photoUri, pojo, null, null,
				null);
		if (cursor != null) {
			int columnIndex = cursor.getColumnIndexOrThrow(pojo[0]);
			cursor.moveToFirst();
			filePath = cursor.getString(columnIndex);
			// Errors while closing the cursor are ignored, so a path already read is still
			// returned.
			try {
				cursor.close();
			} catch (Exception e) {

			}

		}
		return filePath;
	}

	@Override
	public void onClick(View v) {
		// The photo and camera branches differ only in the prompt text and in which request method
		// they call.
		switch (v.getId()) {
		case R.id.photoButton:
			if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.
					CAMERA) != PackageManager.PERMISSION_GRANTED) {
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle("授权提示");
				builder.setMessage(UrlFileUtils.getPermissionTip("相册"));
				// Only the positive button continues; closing the dialog any other way requests
				// nothing.
				builder.setPositiveButton("已知晓", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						requestPhotoPermissions();
					}
				});
				builder.show();
			} else {
				requestPhotoPermissions();
			}

			break;
		case R.id.cameraButton:
			if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.
					CAMERA) != PackageManager.PERMISSION_GRANTED) {
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle("授权提示");
				builder.setMessage(UrlFileUtils.getPermissionTip("相机"));
				builder.setPositiveButton("已知晓", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						requestCameraPermissions();
					}
				});
				builder.show();
			} else {
				requestCameraPermissions();
			}

			break;
		case R.id.cancelButton:
			dismiss();
			break;
		// Same effect as the cancel button.
		case R.id.out_side:
			dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	int getContentId() {
		return R.layout.pop_camera;
	}


}
