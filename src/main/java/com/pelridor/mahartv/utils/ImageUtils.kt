/*
 * Starts gallery picking and camera capture, turns content URIs into file paths, and shrinks
 * bitmaps into Base64 JPEG text. Both launchers start their intent on the fragment's host
 * activity, so results arrive in that activity's onActivityResult with CHOOSE_IMAGE or TAKE_IMAGE.
 * convertBase64 runs each bitmap through getResizedBitmap first.
 */
package com.pelridor.mahartv.utils

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ImageUtils(private val mContext: Context)
{

    companion object {
        /**
         * These request codes tell the two results apart in onActivityResult.
         */
        const val CHOOSE_IMAGE = 22
        const val TAKE_IMAGE = 21
        const val TAG = "ImageUtils"
    }

    fun pickPhoto(fragment: Fragment) {
        val intent = Intent(Intent.ACTION_PICK)

        intent.type = "image/*"

        fragment.activity!!.startActivityForResult(
            Intent.createChooser(
                intent,
                "Select Picture"
            ), CHOOSE_IMAGE
        )
    }


    @SuppressLint("SimpleDateFormat")
    fun openBackCamera(frag: Fragment, imageCallback: ImageCallback) {
        //To take a photo from camera, pass intent action MediaStore.ACTION_IMAGE_CAPTURE to open the camera app

        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())

        val imageFileName = "$timeStamp.jpg"

        val pictureImagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/" + imageFileName

        //Create a new file and pass the filepath we want to save
        val file = File(pictureImagePath)

        // The caller gets the path before the camera runs, but the image only exists there once
        // the TAKE_IMAGE result comes back.
        imageCallback.setImage(pictureImagePath)
        galleryAddPic(pictureImagePath)



        //Create uri from the file
        val photoUri = FileProvider.getUriForFile(mContext, "com.pelridor.mahartv.fileprovider", file)

        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)

        frag.activity!!.startActivityForResult(takePictureIntent, TAKE_IMAGE)
    }

    private fun galleryAddPic(pictureImagePath: String) {
        //Add to Gallery
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(pictureImagePath)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        mContext.sendBroadcast(mediaScanIntent)
    }

    fun getFilePath(uri:Uri?): String {

        val filePaths = arrayOf(MediaStore.Images.Media.DATA)
        val resolver: ContentResolver =  mContext.contentResolver
        // A null uri or a null cursor throws NullPointerException. The use block closes the cursor
        // after the path is read from the DATA column of the first row.
        val cursor: Cursor? = resolver.query(uri!!, filePaths,null,null,null)
        val imagePath = cursor!!.use {
            cursor.moveToFirst()
            val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            cursor.getString(columnIndex)
        }
        return imagePath
    }

    //with unRotated image
    @SuppressLint("NewApi")
    fun convertBase64(bitmap: Bitmap): String {

        val byteArrayOutputStream = ByteArrayOutputStream()
        // The image is fitted within 200x200 and saved as JPEG at quality 50 to keep the string
        // small; Base64.DEFAULT breaks the output into lines.
        val resizedBitmap = getResizedBitmap(bitmap, 200, 200)
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    fun getResizedBitmap(bitmap: Bitmap, maxWith: Int, maxHeight: Int): Bitmap {
        var bm = bitmap
        var newWidth = maxWith
        var newHeight = maxHeight
        val width = bm.width
        val height = bm.height
        // For example, 400x200 gives a ratio of 2, so the height becomes 200/2 = 100 and the width
        // stays 200. A 100x300 image gives about 0.333, so the width becomes 66 and the height
        // stays 200. Square images become 200x200, and small images are scaled up.
        var aspectRatio = width.toFloat() / height
        if (aspectRatio > 1) {
            newHeight = (newWidth / aspectRatio).toInt()
        } else {
            newWidth = (newHeight * aspectRatio).toInt()
        }
        // A very thin image can round one side to 0 (1000x1 gives a height of 0), and
        // createScaledBitmap throws on a zero size.
        bm = Bitmap.createScaledBitmap(bm, newWidth, newHeight, true)
        return bm
    }

    interface ImageCallback {
        fun setImage(imagePath: String?)
    }
}
