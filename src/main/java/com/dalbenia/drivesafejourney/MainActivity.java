/*
 * Validates the two address fields, then starts a DirectionFinder with this activity as its
 * listener. The finder calls onDirectionFinderStart before its request and
 * onDirectionFinderSuccess afterwards, so the progress dialog exists by the time it is dismissed.
 * The first route's distance, duration and resolved addresses go on as intent extras, and the
 * options menu opens the trips, profile and web screens.
 */
package com.dalbenia.drivesafejourney;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dalbenia.drivesafejourney.Mytrips.mytrip;
import com.dalbenia.drivesafejourney.places.FindPlaceActivity;
import com.dalbenia.drivesafejourney.places.Modules.DirectionFinder;
import com.dalbenia.drivesafejourney.places.Modules.DirectionFinderListener;
import com.dalbenia.drivesafejourney.places.Modules.Route;
import com.dalbenia.drivesafejourney.profile.profileuser;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Home screen: pickup and drop-off are looked up as a route and handed on to the trip details.
 */
public class MainActivity extends AppCompatActivity implements DirectionFinderListener {
    /**
     * Created anew on each lookup in onDirectionFinderStart and dismissed when the routes arrive;
     * null until the first lookup starts.
     */
    ProgressDialog pd1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Button btnfind = (Button) findViewById(R.id.btnfind);
        btnfind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText pickup = (EditText) findViewById(R.id.edt_pickup);
                EditText dropoff = (EditText) findViewById(R.id.edt_dropoff);
                // Only a completely empty field is rejected; a field holding just spaces passes
                // and goes to the directions service as typed.
                if (pickup.getText().toString().isEmpty()) {
                    pickup.setError("Please enter pickup location");
                    return;
                }
                if (dropoff.getText().toString().isEmpty()) {
                    dropoff.setError("Please enter drop-off location");
                    return;
                }
                // The checked exception comes from URL-encoding the addresses inside execute; it
                // is logged and the user sees nothing.
                try {
                    new DirectionFinder(MainActivity.this, pickup.getText().toString(),
                            dropoff.getText().toString()).execute();
                } catch (UnsupportedEncodingException e) {
                    Log.e("01", e.toString());
                }
            }
        });
    }

    @Override
    public void onDirectionFinderStart() {
        // Not cancelable, so the user cannot dismiss it while the request runs; it stays up until
        // onDirectionFinderSuccess dismisses it.
        pd1 = new ProgressDialog(this);
        pd1.setMessage("Loading....");
        pd1.setCancelable(false);
        pd1.show();
    }

    @Override
    public void onDirectionFinderSuccess(List<Route> routes) {
        pd1.dismiss();
        // An empty list covers no route, a network failure and an unparsable answer alike, since
        // DirectionFinder reports all three this way.
        if (routes.isEmpty()) {
            Toast.makeText(this, "No route found", Toast.LENGTH_LONG).show();
            return;
        }
        // Only the first route is used; with two alternatives returned, the second is ignored.
        Route route = routes.get(0);
        Intent intent = new Intent(this, FindPlaceActivity.class);
        // The next screen receives the service's display texts for distance and duration, not
        // their numeric values.
        intent.putExtra("km", route.distance.text);
        intent.putExtra("time", route.duration.text);
        intent.putExtra("pickup", route.startAddress);
        intent.putExtra("dropoff", route.endAddress);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_mytrips:
                startActivity(new Intent(this, mytrip.class));
                return true;
            case R.id.action_profile:
                startActivity(new Intent(this, profileuser.class));
                return true;
            case R.id.action_web:
                startActivity(new Intent(this, webviewActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
