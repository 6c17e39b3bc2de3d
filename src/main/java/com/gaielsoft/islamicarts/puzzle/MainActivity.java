/*
 * Each list is built from parallel resource arrays paired by index and handed to its adapter.
 * Clicks show a toast, and a sub-image pick also appends the picked path to the shared
 * SubImage.usedPaths. The 60-second countdown is created paused and only runs once onResume calls
 * resume. onPause stores the time left and cancels it, so the text falls only while the activity
 * is in front.
 */
package com.gaielsoft.islamicarts.puzzle;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.puzzle.ui.CityAdapter;
import app.puzzle.ui.CityItem;
import app.puzzle.ui.CountdownTimer;
import app.puzzle.ui.ImageAdapter;
import app.puzzle.ui.ImageListAdapter;
import app.puzzle.ui.SubImageAdapter;
import app.puzzle.ui.items.RemoteImage;
import app.puzzle.ui.items.SubImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: the album grid, the city cards, the remote image list, the sub-image grid and the
 * countdown, all from the data in res/values/arrays.xml.
 */
public class MainActivity extends Activity {

    public TextView countdown;
    public CountdownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Resources res = getResources();

        ((GridView) findViewById(R.id.album)).setAdapter(new ImageAdapter(this));

        // city_names sets the count, so city_images needs at least as many entries. An entry that
        // is not a resource yields id 0.
        String[] cityNames = res.getStringArray(R.array.city_names);
        TypedArray cityImages = res.obtainTypedArray(R.array.city_images);
        List<CityItem> cities = new ArrayList<>();
        for (int i = 0; i < cityNames.length; i++) {
            cities.add(new CityItem(cityNames[i], cityImages.getResourceId(i, 0)));
        }
        // The TypedArray must not be read after recycle, which is why every id is copied into the
        // list first.
        cityImages.recycle();
        ((RecyclerView) findViewById(R.id.cities)).setAdapter(new CityAdapter(cities));

        String[] imageNames = res.getStringArray(R.array.image_names);
        String[] imageFiles = res.getStringArray(R.array.image_files);
        // The click listener looks the item up by position in this same list, so the toast shows
        // the clicked image's name.
        List<RemoteImage> images = new ArrayList<>();
        // image_files needs at least as many entries as image_names, or the loop throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < imageNames.length; i++) {
            images.add(new RemoteImage(imageNames[i], imageFiles[i]));
        }
        ((RecyclerView) findViewById(R.id.images)).setAdapter(new ImageListAdapter(this, images,
                (view, position) -> toast(images.get(position).name)));

        String[] subFiles = res.getStringArray(R.array.sub_image_files);
        String[] subStatus = res.getStringArray(R.array.sub_image_status);
        // sub_image_status is paired by index with sub_image_files and needs at least as many
        // entries.
        List<SubImageItem> subImages = new ArrayList<>();
        for (int i = 0; i < subFiles.length; i++) {
            subImages.add(new SubImageItem(subFiles[i], subStatus[i]));
        }
        ((RecyclerView) findViewById(R.id.sub_images)).setAdapter(new SubImageAdapter(this, subImages,
                (view, position, hasUsed, pathFile) -> {
                    toast(getString(R.string.sub_image_picked, pathFile, hasUsed));
                    // usedPaths is static, so picks pile up across activity instances for as long
                    // as the process lives.
                    SubImage.usedPaths.add(pathFile);
                }));

        countdown = findViewById(R.id.countdown);
        // 60000 ms counted in 1000 ms ticks. With autoStart false, start leaves the timer paused
        // until onResume calls resume.
        timer = new CountdownTimer(60000L, 1000L, false) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 55000 ms gives 55999 / 1000 = 55, and 1 ms gives 1.
                countdown.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                countdown.setText("0");
            }
        }.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        timer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The remainder must be read before cancel stops the ticks. resume continues from it, so
        // the count freezes while paused.
        timer.pausedRemaining = timer.getRemainingMillis();
        timer.cancel();
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
