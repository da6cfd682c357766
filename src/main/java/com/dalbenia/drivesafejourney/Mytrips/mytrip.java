/*
 * Shows the bookings stored for the saved username in a list and lets pending or confirmed
 * bookings be cancelled. onCreate starts a network check and calls setlist, which either sends the
 * user to the googlefbconnect screen when no username is stored or fetches the bookings with the
 * stored token and shows the list or an empty panel. The inner adapter reads the shared mArrayList
 * each time a row is drawn. A cancel request that succeeds or fails calls setlist again, so the
 * list reloads. The merlin object of checknet is bound in onResume and unbound in onPause.
 */
package com.dalbenia.drivesafejourney.Mytrips;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.dalbenia.drivesafejourney.MainActivity;
import com.dalbenia.drivesafejourney.R;
import com.dalbenia.drivesafejourney.googlefbconnect.googlefbconnect;
import com.dalbenia.drivesafejourney.retrofit.ApiClient;
import com.dalbenia.drivesafejourney.retrofit.ApiInterface;
import com.dalbenia.drivesafejourney.retrofit.apiclass.Booking;
import com.dalbenia.drivesafejourney.retrofit.apiclass.Bookinglist;
import com.dalbenia.drivesafejourney.utility.PrefManager;
import com.dalbenia.drivesafejourney.utility.checknetwork;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class mytrip extends AppCompatActivity {

    /**
     * Created in onCreate, which runs before onResume, so its merlin member exists when onResume
     * binds it.
     */
    checknetwork checknet ;
    /**
     * Shared progress dialog that both setlist and each cancel click replace, so a dismiss in a
     * callback acts on whichever dialog was assigned last.
     */
    ProgressDialog pd1;
    /**
     * Replaced as a whole by each successful response body; the adapter reads it for both the row
     * count and the row data.
     */
    private ArrayList<Bookinglist> mArrayList = new ArrayList<>();
    private ListDataAdapter mListDataAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytrip);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar cannot be null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        checknet = new checknetwork();
        checknet.check(mytrip.this);

        setlist();

        Button btn = (Button)findViewById(R.id.returnback);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts MainActivity and finishes this screen so that it does not stay on the
                // back stack.
                Intent i = new Intent(mytrip.this,MainActivity.class);
                startActivity(i);
                finish();

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        checknet.merlin.bind();
    }

    @Override
    protected void onPause() {
        checknet.merlin.unbind();
        super.onPause();
    }

    /**
     * Shows a blocking dialog, then loads the booking list asynchronously; called on creation and
     * again after every cancel attempt.
     */
    private void setlist()
    {
        final PrefManager manager = new PrefManager(mytrip.this);
        pd1 = new ProgressDialog(mytrip.this);
        pd1.setMessage("Loading....");
        pd1.setCancelable(false);
        pd1.show();
        // An empty stored username leads to sign-in; the dialog is dismissed before finish so it
        // is not left on a finishing activity, and the return skips the request.
        if (manager.getusername().equals(""))
        {
            Intent nextScreen = new Intent(mytrip.this, googlefbconnect.class);
            nextScreen.putExtra("from", "");
            startActivity(nextScreen);
            pd1.dismiss();
            finish();
            return;
        }
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ArrayList<Bookinglist>> call = apiService.GetBOOKINGlistuser(manager.getToken(), manager.getusername());
        // Retrofit on Android delivers these callbacks on the main thread, so the views can be
        // changed directly inside them.
        call.enqueue(new Callback<ArrayList<Bookinglist>>() {
            @Override
            public void onResponse(Call<ArrayList<Bookinglist>> call, Response<ArrayList<Bookinglist>> response) {

                pd1.dismiss();
                // Both 200 and 201 count as success; any other code leaves the list as it was.
                if (response.code() == 200 || response.code() == 201) {
                    mArrayList = response.body();


                    ListView listview = (ListView) findViewById(R.id.listviewcar);
                    LinearLayout lnempty = (LinearLayout)findViewById(R.id.lnempty);
                    // A new adapter is attached on each non-empty load; an empty list hides the
                    // ListView and shows the lnempty layout instead.
                    if (mArrayList.size()>0)
                      {
                        mListDataAdapter = new ListDataAdapter();
                          listview.setAdapter(mListDataAdapter);
                          listview.setVisibility(View.VISIBLE);
                          lnempty.setVisibility(View.GONE);
                      }
                    else {
                        listview.setVisibility(View.GONE);
                        lnempty.setVisibility(View.VISIBLE);
                    }


                } else if(response.code() == 401) {

                    // A 401 opens the sign-in screen but, unlike the check above, does not finish
                    // this activity.
                    Intent nextScreen = new Intent(mytrip.this, googlefbconnect.class);
                    nextScreen.putExtra("from", "");
                    startActivity(nextScreen);

                }
                else
                {
                    // Shows the HTTP reason phrase for any status other than 200, 201 or 401.
                    Toast.makeText(mytrip.this,response.message(),Toast.LENGTH_LONG).show();
                }
                Log.d("01", "received: ");
            }

            @Override
            public void onFailure(Call<ArrayList<Bookinglist>> call, Throwable t) {
                // Reached on network or conversion errors, where no response exists; the dialog is
                // still dismissed.
                Log.e("01", t.toString());
                Toast.makeText(mytrip.this,"Failure",Toast.LENGTH_LONG).show();
                pd1.dismiss();
            }
        });
    }
    //--ListDataAdapter---------------
    class ListDataAdapter extends BaseAdapter {

        /**
         * Row count follows mArrayList directly, so it reflects whichever list was loaded last.
         */
        @Override
        public int getCount() {
            return mArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        //---The class that holds a row in the ListView-------------
        class ViewHolder {
            TextView textView_carname;
            TextView textView_status;
            TextView textView_pickupdate;
            TextView textView_dropup;
            TextView textView_journey;
            TextView textView_pickupaddress;
            ImageView list_image;
            Button btn_cancel;
        }

        /**
         * A single holder field is reassigned at the start of every getView call; the click
         * listener captures bd rather than the holder.
         */
        ViewHolder holder;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflation and view lookups happen only for new rows; recycled rows get their holder
            // back from the view tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getApplicationContext()).inflate(
                        R.layout.list_vehiclereg, parent, false);
                holder.textView_carname = (TextView) convertView.findViewById(R.id.textView_carname);
                // The layout's vehicle type view shows the status, and its vehicleownername view
                // below shows the pickup address.
                holder.textView_status = (TextView) convertView.findViewById(R.id.textView_vehicletype);
                holder.textView_pickupdate = (TextView) convertView.findViewById(R.id.textView_pickupdate);
                holder.textView_dropup = (TextView) convertView.findViewById(R.id.textView_dropup);
                holder.textView_journey = (TextView) convertView.findViewById(R.id.textView_journey);
                holder.textView_pickupaddress = (TextView) convertView.findViewById(R.id.textView_vehicleownername);
                holder.list_image = (ImageView) convertView.findViewById(R.id.list_image);
                holder.btn_cancel = (Button)convertView.findViewById(R.id.btn_cancel);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Final so that the cancel listener captures this row's booking.
            final Bookinglist bd = mArrayList.get(position);

            holder.textView_carname.setText(bd.getCARNAME());

            // The listener is set again on every bind, so a recycled row cancels the booking it
            // currently shows.
            holder.btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final PrefManager manager = new PrefManager(mytrip.this);
                    String accesstoken = manager.getToken();

                    pd1 = new ProgressDialog(mytrip.this);
                    pd1.setMessage("Loading....");
                    pd1.setCancelable(false);
                    pd1.show();
                   // Sends the token and this booking's ID; only a 200 counts as success, and both
                   // success and failure reload the list through setlist, which shows its own
                   // dialog.
                   Bookinglist.cancelBooking(accesstoken, bd.getBooking().getBOOKINGID(), new Callback<Booking>() {
                       @Override
                       public void onResponse(Call<Booking> call, Response<Booking> response) {
                           if(response.code()==200)
                           {
                               Toast.makeText(mytrip.this,"Booking Cancel Successfully",Toast.LENGTH_LONG).show();
                               pd1.dismiss();
                               setlist();
                           }
                           else
                           {
                               Toast.makeText(mytrip.this,response.message(),Toast.LENGTH_LONG).show();
                               pd1.dismiss();
                           }
                       }

                       @Override
                       public void onFailure(Call<Booking> call, Throwable t) {
                           Toast.makeText(mytrip.this,"Failure",Toast.LENGTH_LONG).show();
                           pd1.dismiss();
                           setlist();
                       }
                   });
                }
            });

            // Day, short month name and year, then 12-hour time with an AM/PM marker, in the
            // default locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy , hh:mm aaa");
            // Each text is set even when the value is null, because a recycled row would otherwise
            // keep the previous booking's text.
            if(bd.getBooking().getSTARTDATE()!=null)
            holder.textView_pickupdate.setText(simpleDateFormat.format(bd.getBooking().getSTARTDATE()));
            else holder.textView_pickupdate.setText("");

            if (bd.getBooking().getPICKUPADDRESS()!=null)
            {
                holder.textView_pickupaddress.setText(bd.getBooking().getPICKUPADDRESS());
            }
            else holder.textView_pickupaddress.setText("");
            if (bd.getBooking().getDROPOFFADDRESS()!=null)
            {
                holder.textView_dropup.setText(bd.getBooking().getDROPOFFADDRESS());
            }
            else holder.textView_dropup.setText("");
            // A null status is written back into the booking as 1, so it shows as Pending with the
            // cancel button.
            if(bd.getBooking().getSTATUS()==null)
            {
                bd.getBooking().setSTATUS(1);
            }
            // Statuses 1 and 2 keep the cancel button visible and 3 and 4 hide it; any other value
            // clears the text and leaves the button's visibility as the recycled row had it.
            if(bd.getBooking().getSTATUS()==1)
               {
                   holder.textView_status.setText("Pending");
                   holder.btn_cancel.setVisibility(View.VISIBLE);
               }
            else if(bd.getBooking().getSTATUS()==2)
            {
                holder.textView_status.setText("Booking Confirmed");
                holder.btn_cancel.setVisibility(View.VISIBLE);
            }
            else if(bd.getBooking().getSTATUS()==3)
            {
                holder.textView_status.setText("Completed");
                holder.btn_cancel.setVisibility(View.GONE);
            }
            else if(bd.getBooking().getSTATUS()==4)
            {
                holder.textView_status.setText("Canceled");
                holder.btn_cancel.setVisibility(View.GONE);
            }
            else holder.textView_status.setText("");
            // A null trip type is stored as "O"; "O" shows One way and every other value shows
            // Round Trip.
            if(bd.getBooking().getTRIPTYPE()==null)
            {
                bd.getBooking().setTRIPTYPE("O");
            }
            if (bd.getBooking().getTRIPTYPE().equals("O"))
            {

                holder.textView_journey.setText("One way");
            }
            else
            {
                holder.textView_journey.setText("Round Trip");
            }
            // A null photo becomes an empty string, so the URL ends at the thumb path; if the load
            // fails, Glide shows the caricon drawable.
            if (bd.getCarphoto()==null)
            {
                bd.setCarphoto("");
            }

            final String mUrl = "http://admin.booking.example/car/thumb/"+ bd.getCarphoto();
            final RequestOptions options = new RequestOptions();
            options.error(R.drawable.caricon);
            // Loads the thumbnail into this row's image with a cross-fade; Glide is tied to this
            // activity's lifecycle.
            Glide.with(mytrip.this)
                    .applyDefaultRequestOptions(options)
                    .load(mUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.list_image);

            return convertView;
        }

    }


}
