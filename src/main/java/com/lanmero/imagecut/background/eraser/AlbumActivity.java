/*
 * Shows the saved images under the app's storage path as a grid grouped by the day each file was
 * last modified, and opens a preview when an image is tapped. onCreate sets up the grid and calls
 * loadImages, which builds one mixed list: a date string acts as a group header and is followed by
 * LibraryItem entries. The adapter reports taps back through openPreview. openPreview re-lists the
 * image folder, collects the files from the tapped day and starts PreviewActivity at the tapped
 * image. onStart returns to MainActivity when the list came out empty.
 */
package com.lanmero.imagecut.background.eraser;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.qb.ad.sdk.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import unnamed.AdRequest;
import unnamed.AdRequestBuilder;
import unnamed.AppUtils;
import unnamed.BannerAdListener;
import unnamed.FileDateComparator;
import unnamed.GridSpanSizeLookup;
import unnamed.ImageFileFilter;
import unnamed.LibraryAdapter;
import unnamed.LibraryItem;
import unnamed.LibraryItemClickCallback;

public class AlbumActivity extends AppCompatActivity implements LibraryItemClickCallback {
	private LibraryAdapter adapter;
	private RecyclerView recyclerView;
	/**
	 * Scratch value shared by loadImages and openPreview; it holds the day string of whichever
	 * file was formatted last.
	 */
	private String currentDate;
	/**
	 * Paths of the tapped day's images, rebuilt from scratch on each openPreview call and passed
	 * to PreviewActivity.
	 */
	private List<String> imagePaths;
	private List<LibraryItem> folderItems;
	/**
	 * Holds String headers and LibraryItem entries together, in display order; onStart also treats
	 * its size as the "any images at all" check.
	 */
	private List<Object> items;
	private SimpleDateFormat dateFormat;
	String storagePath = "";
      public AdView adView;

	/**
	 * Static accessor so code outside this class can reach the private adapter.
	 */
	public static LibraryAdapter getAdapter(AlbumActivity activity) {
		return activity.adapter;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_album);
		recyclerView = findViewById(R.id.rv_library);
          // Day-level pattern: files modified on the same calendar day format to the same string,
          // which both groups the grid and matches a tapped album in openPreview.
          dateFormat = new SimpleDateFormat("d MMM yyyy");
			recyclerView.setHasFixedSize(true);

		// Four columns in portrait and five in landscape, from getColumnCount; the span lookup can
		// give some rows, such as headers, a different width.
		GridLayoutManager layoutManager = new GridLayoutManager(this, getColumnCount());
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
          recyclerView.setLayoutManager(layoutManager);
		folderItems = new ArrayList<>();
		imagePaths = new ArrayList<>();
          items = new ArrayList<>();

        storagePath = AppUtils.getStoragePath(getApplicationContext());
		loadImages();

		adView = findViewById(R.id.adView);
		// The banner starts gone, so it takes no room in the layout until something makes it
		// visible.
		adView.setVisibility(View.GONE);
          adView.setAdListener(new BannerAdListener(this));
		AdRequest adRequest = new AdRequestBuilder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("6489BB14E6EA3E3D0D99C13C9DCD574E")
				.build();
		adView.loadAd(adRequest);

	}

	@Override
	public void onStart() {
		super.onStart();

		// loadImages already ran in onCreate, so an empty list here means no image files were
		// found; the user is sent back to the home screen instead of seeing a blank grid.
		if (items.size() <= 0) {
			Intent gotomain = new Intent(AlbumActivity.this, MainActivity.class);
			// CLEAR_TOP reuses the existing MainActivity below this one rather than stacking a new
			// copy.
			gotomain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(gotomain);
			finish();
		}
	}

	private void loadImages() {
		File files = new File(storagePath + "/");
		File[] allFiles = files.listFiles(new ImageFileFilter(AlbumActivity.this, (byte) 0));
		// A missing or unreadable folder lists as null: treat it as empty, so onStart goes home.
		if (allFiles == null) {
			allFiles = new File[0];
		}
		// A header is added only the first time a date is seen, and each item is appended at the
		// end of the list. Items therefore sit under their own header only when files from the
		// same day are next to each other after this sort.
		Arrays.sort(allFiles, new FileDateComparator(this));

          for (int i = 0; i < allFiles.length; i++) {
               currentDate = dateFormat.format(new Date(allFiles[i].lastModified()));
               // a date string heads each group of images taken that day
               if (!items.contains(currentDate)) {
				items.add(currentDate);
			}
               // Each entry keeps its day string together with the absolute path, so a tap can
               // report both the album and the image to openPreview.
               items.add(new LibraryItem(currentDate, allFiles[i].getAbsolutePath()));
		}

		// The adapter is created only after the list is complete. The click listener is set
		// afterwards, so taps reach openPreview once this method returns.
		adapter = new LibraryAdapter(this, items);
		recyclerView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
          adapter.clickListener = this;
	}

     /**
      * Called by the adapter with the tapped item's day string and path. The folder is listed
      * again and filtered to files whose modification day formats to albumName, then the list is
      * reversed before it is sent on.
      */
     @Override
     public final void openPreview(String albumName, String imagePath) {
          imagePaths.clear();
          File folder = new File(Environment.getExternalStorageDirectory()+ "/" + getString(R.string.director));
          File[] listOfImageFiles = folder.listFiles(new ImageFileFilter(AlbumActivity.this, (byte) 0));
          for (int i = 0; i < listOfImageFiles.length; i++) {
               currentDate = dateFormat.format(new Date(listOfImageFiles[i].lastModified()));
               if (albumName.equals(currentDate)) {
                    imagePaths.add(listOfImageFiles[i].getAbsolutePath());
               }
          }
          // The list is reversed after filtering, so the position found below is an index into
          // this reversed order, which is the order PreviewActivity receives.
          Collections.reverse(imagePaths);
          int position = 0;
          // The scan runs from the end towards index 0 and overwrites position on each match, so
          // it ends at the lowest matching index. If no path matches, position stays 0 and the
          // preview opens at the first image.
          for (int i = imagePaths.size() - 1; i >= 0; i--) {
               if (imagePath.equals(imagePaths.get(i))) {
                    position = i;
               }
          }
          Intent intent = new Intent(AlbumActivity.this, PreviewActivity.class);
          // PreviewActivity reads the extras named "pos" and "images".
          intent.putExtra("pos", position);
          intent.putStringArrayListExtra("images", (ArrayList<String>) imagePaths);
          startActivity(intent);
     }

	/**
	 * Click handler for the back control. It returns to the existing MainActivity in the same way
	 * as the empty-list case in onStart.
	 */
	public void backToMains(View view) {
		Intent gotomain = new Intent(AlbumActivity.this, MainActivity.class);
		gotomain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(gotomain);
		finish();
	}

	public final int getColumnCount() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Compares the current window's width and height. For example, 1080 by 1920 pixels is
		// taller than wide, so 4 columns; rotated to 1920 by 1080, 5 columns.
		int columnCount = metrics.widthPixels < metrics.heightPixels ? 4 : 5;
		return columnCount;
	}

     @Override
     public void onResume() {
          super.onResume();
          // The banner is resumed after the activity resumes and paused before it pauses. It is
          // destroyed before the activity itself is torn down.
          if (adView != null)
               adView.resume();
     }

     @Override
     public void onPause() {
          if (adView !=null)
               adView.pause();
          super.onPause();
     }

     @Override
     public void onDestroy() {
          if (adView != null)
               adView.destroy();
          super.onDestroy();
     }
}
