/*
 * Returns an image Uri to the caller in an ImageResult.Success extra, either from a picked
 * document or from a camera capture, chosen by the launching intent's action. For picking,
 * onCreate opens a document chooser under request code 0, and onActivityResult copies the chosen
 * image into the Uri that getCaptureUri supplies. For capture, onCreate creates a JPEG file in the
 * app's external pictures folder, shares it through FileProvider and starts the camera under
 * request code 1. photoUri is saved in the instance state and restored, so result 1 can still
 * report it after the activity is recreated.
 */
package com.bradanix.images.picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import app.file.FileUtils
import app.images.picker.result.ImageResult.Success as SelectImageResultMessage
import arrow.core.Some
import org.koin.android.ext.android.inject
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SelectImageActivity : AppCompatActivity() {
	
	/**
	 * Supplies the copy destination; the picked image is copied only when getCaptureUri returns
	 * Some.
	 */
	private val imageSource: FileUtils by inject()
	private var photoFile: File? = null
	private var photoUri: Uri? = null
	
	
	override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
		when (requestCode) {
			0 -> if (resultCode == Activity.RESULT_OK) {
				(imageSource.getCaptureUri() as? Some<Uri>)?.let { (destinationUri) ->
					val sourceUri = intent?.data ?: return finish()
					
					// Copies the picked image into the destination; null when it can't be copied.
					val resultUri: Uri? = run copy@{
						// Only "file" and "content" Uris are read; any other scheme gives a null
						// result, so the activity finishes without setting RESULT_OK.
						val sourceInputStream: InputStream = when (sourceUri.scheme) {
							"file" -> {
								val path = sourceUri.path
								// Rejects paths inside this app's own data folder, so a picked
								// file Uri cannot pull out the app's private files.
								if (path == null || isInsideAppData(path)) return@copy null
								FileInputStream(path)
							}
							"content" -> {
								// Rejects Uris served by this app's own FileProvider for the same
								// reason.
								if (sourceUri.authority == "$packageName.fileprovider") return@copy null
								contentResolver.openInputStream(sourceUri) ?: return@copy null
							}
							else -> return@copy null
						}
						
						val destinationOutputStream = contentResolver.openOutputStream(destinationUri) ?: return@copy null
						
						// An IOException while copying gives a null result; finally closes both
						// streams on either outcome.
						try {
							sourceInputStream.copyTo(destinationOutputStream, 8192)
							destinationOutputStream.flush()
						}
						catch (ex: IOException) {
							return@copy null
						}
						finally {
							destinationOutputStream.close()
							sourceInputStream.close()
						}
						
						destinationUri
					}
					
					resultUri?.let { uri ->
						setResult(
							Activity.RESULT_OK,
							Intent().putExtra("com.bradanix.images.picker.extras.SELECT_IMAGE_RESULT", SelectImageResultMessage(uri))
						)
						finish()
					}
				}
				finish()
			} else {
				finish()
			}
			
			1 -> if (resultCode == Activity.RESULT_OK) {
				photoUri?.let { uri ->
					setResult(
						Activity.RESULT_OK,
						Intent().putExtra("com.bradanix.images.picker.extras.SELECT_IMAGE_RESULT", SelectImageResultMessage(uri))
					)
					finish()
				}
			} else {
				finish()
			}
			
			else -> super.onActivityResult(requestCode, resultCode, intent)
		}
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		// After recreation only photoUri is restored and nothing is relaunched; the pending result
		// still arrives in onActivityResult.
		if (savedInstanceState != null) {
			photoUri = savedInstanceState.getParcelable("photoUri")
			return
		}
		
		val action = intent.action
		
		if (action == null) {
			setResult(Activity.RESULT_CANCELED)
			finish()
			return
		}
		
		// An action matching neither branch launches nothing and leaves the activity open.
		when (action) {
			"com.bradanix.images.picker.actions.SELECT_IMAGE" -> {
				startActivityForResult(
					Intent.createChooser(
						Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
							type = "image/*"
							addCategory(Intent.CATEGORY_OPENABLE)
						},
						""
					), 0
				)
			}
			
			"com.bradanix.images.picker.actions.TAKE_PHOTO" -> {
				try {
					val file = createImageFile(getExternalFilesDir(Environment.DIRECTORY_PICTURES))
					photoFile = file
					photoUri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
					
					Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
						putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
						// When no app can handle the capture intent, the activity finishes without
						// setting a result.
						resolveActivity(packageManager)?.let {
							startActivityForResult(this, 1)
						} ?: finish()
					}
				}
				catch (ex: Exception) {
					finish()
				}
			}
		}
	}
	
	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putParcelable("photoUri", photoUri)
	}
	
	private fun isInsideAppData(path: String): Boolean {
		return try {
			// Canonical paths resolve ".." and links before comparing. Appending the separator
			// keeps a sibling folder such as "/data/data/appX" from matching "/data/data/app".
			val file = File(path).canonicalFile
			val dataDir = File(applicationInfo.dataDir).canonicalFile
			file.path == dataDir.path || file.path.startsWith(dataDir.path + File.separator)
		}
		catch (ex: IOException) {
			// A path that cannot be resolved counts as inside, so the pick is rejected.
			true
		}
	}
	
	@Throws(IOException::class)
	fun createImageFile(parent: File?): File {
		// Locale.ENGLISH keeps the timestamp in ASCII digits; createTempFile adds extra
		// characters, so two photos in the same second still get distinct names.
		val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
		val imageFileName = "JPEG_$timeStamp"
		val image = File.createTempFile(
			imageFileName, /* prefix */
			".jpg", /* suffix */
			parent /* directory */
		)
		
		return image
	}
}
