/*
 * Drives the home screen shown after login. It sets the drawer items and tile labels from the
 * stored USER_TYPE and UserRole preferences, loads a news strip that scrolls sideways on its own
 * and an image slider, and sends each tile or drawer item to another screen. Roles "L" and "E",
 * and the DRS drawer item, go through a once-a-day gate. The gate saves today's date under
 * "IsCheckDate" and asks the server for the latest app version before it opens the franchise
 * dashboard. Logout and cache clearing both query the local DRS database first and stop if the
 * query returns any rows. One main-looper Handler drives the news scrolling and is cleared in
 * onDestroy.
 */
package com.calralia.courier.Activities;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calralia.courier.Adapter.NewsAdapter;
import com.calralia.courier.DeliveryBoy.FranchiseDashboardActivity;
import com.calralia.courier.Model.DRS;
import com.calralia.courier.Model.News;
import com.calralia.courier.Model.UpdatedDRS;
import com.calralia.courier.Notification.ActivityNotification;
import com.calralia.courier.R;
import com.calralia.courier.Sqlite.DatabaseDRSHandler;
import com.calralia.courier.my_library.CheckNetwork;
import com.calralia.courier.my_library.MyConfig;
import com.calralia.courier.my_library.Shared_Preferences;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Home activity. It serves as the drawer's item listener and as the slider's click listener, so
 * onNavigationItemSelected and onSliderClick below are its callbacks.
 */
public class DashboardActivity extends BaseActivity
		implements NavigationView.OnNavigationItemSelectedListener, BaseSliderView.OnSliderClickListener {

	/**
	 * Filled in prepareSlider. Each URL becomes one slide, in insertion order.
	 */
	private ArrayList<String> sliderImageUrls = new ArrayList<>();
	private HashMap<String, Integer> sliderImages = new HashMap<>();
	private LinearLayout ll_track, ll_pincode_finder, ll_weight_calculator, ll_branch_finder, ll_profile, ll_news,
			ll_transpoter_id;
	private ImageView iv_transpoter_and_complain_module;
	private TextView tv_transpoter_and_complain_module;
	/**
	 * The same list instance is passed to newsAdapter. getNewsData appends to it and then notifies
	 * the adapter, so the adapter sees new items without being created again.
	 */
	private ArrayList<News> newsArrayList = new ArrayList<>();
	private RecyclerView recyclerView;
	private NewsAdapter newsAdapter;
	private ProgressDialog progressDialog;
	private ImageView iv_previous, iv_next, iv_last_mile_profile;
	private TextView tv_last_mile_my_profile;
	/**
	 * Raised once per slide added in prepareSlider. With the two URLs added there, it ends at 2.
	 */
	private int index = 0;
	/**
	 * Delay in milliseconds between scroll ticks. At 30 ms that is about 33 ticks a second, each
	 * asking for pixelsToMove (50 px).
	 */
	final int duration = 30;
	final int pixelsToMove = 50;
	/**
	 * Bound to the main looper, so every runnable posted here touches recyclerView on the UI
	 * thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Reschedules itself after every tick, so it runs until it is removed. The scroll listener
	 * removes it when the last item is fully visible, and onDestroy clears it along with every
	 * other pending message.
	 */
	private final Runnable SCROLLING_RUNNABLE = new Runnable() {
		@Override
		public void run() {
			recyclerView.smoothScrollBy(pixelsToMove, 0);
			mHandler.postDelayed(this, duration);
		}
	};
	private FirebaseAnalytics mFirebaseAnalytics;
	/**
	 * logoutFunction appends "?userId=" and the stored UserID to this base to build the request
	 * URL.
	 */
	private static final String URL_Logout = "http://courier-api.example:8070/AndroidApi/t1/logout";

	LinearLayoutManager mLayoutManager;

	/**
	 * Replaced in logout with the result of the database query for DRS rows. Its size decides
	 * whether logout may go ahead.
	 */
	private ArrayList<UpdatedDRS> drsArrayList;
	private DatabaseDRSHandler db;
	private int delivered_count, pending_count, not_delivered_count;
	/**
	 * Set to an empty list in onCreate.
	 */
	private List<DRS> LocalDbdrsArrayList ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must run before check_connection, because that method looks up
		// android.R.id.content to anchor its snackbar.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dashboard);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		check_connection();
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		drsArrayList = new ArrayList<>();
		LocalDbdrsArrayList = new ArrayList<>();
		delivered_count = 0;
		pending_count = 0;
		not_delivered_count = 0;

		// Shared handler instance. The cache drawer item and logout both query it before they
		// discard anything.
		db = DatabaseDRSHandler.getInstance(this);

		// Non-null here because setSupportActionBar was called above with the layout's toolbar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setTitle("TrackOn");
		getSupportActionBar().setTitle("TrackOn");

		// Must run before the role block below, because that block sets text on
		// tv_last_mile_my_profile and tv_transpoter_and_complain_module, which initViews assigns.
		initViews();
		prepareSlider();


		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
				this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.addDrawerListener(toggle);
		toggle.syncState();

		NavigationView navigationView = findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);
		navigationView.setItemIconTintList(null);

		Menu nav_menu = navigationView.getMenu();
		// "Cust" hides the DRS, cache and complaint items. Every other USER_TYPE shows DRS and
		// cache and leaves the other items as the menu defines them.
		if (Shared_Preferences.getPrefs(DashboardActivity.this,"USER_TYPE").equals("Cust")) {
			nav_menu.findItem(R.id.nav_drs).setVisible(false);
			nav_menu.findItem(R.id.nav_cache).setVisible(false);
			nav_menu.findItem(R.id.nav_my_account).setVisible(true);
			nav_menu.findItem(R.id.nav_my_complaint).setVisible(false);
		}else{
			nav_menu.findItem(R.id.nav_drs).setVisible(true);
			nav_menu.findItem(R.id.nav_cache).setVisible(true);

		}

		// Runs after the USER_TYPE block, so a matching role overrides it. For example, USER_TYPE
		// "Cust" with role "L" ends with DRS and cache visible. Roles other than N, C and L keep
		// what the USER_TYPE block set.
		if (Shared_Preferences.getPrefs(DashboardActivity.this, "UserRole")!=null) {
			if (Shared_Preferences.getPrefs(DashboardActivity.this, "UserRole").equals("N")) {
				nav_menu.findItem(R.id.nav_drs).setVisible(false);
				nav_menu.findItem(R.id.nav_cache).setVisible(false);
				nav_menu.findItem(R.id.nav_my_account).setVisible(true);
				nav_menu.findItem(R.id.nav_my_complaint).setVisible(false);
				tv_last_mile_my_profile.setText("Profile");
				tv_transpoter_and_complain_module.setText("Transpoter ID");
			} else if (Shared_Preferences.getPrefs(DashboardActivity.this, "UserRole").equals("C")) {
				nav_menu.findItem(R.id.nav_drs).setVisible(false);
				nav_menu.findItem(R.id.nav_cache).setVisible(false);
				nav_menu.findItem(R.id.nav_my_account).setVisible(true);
				nav_menu.findItem(R.id.nav_my_complaint).setVisible(true);
				tv_last_mile_my_profile.setText("Profile");
				tv_transpoter_and_complain_module.setText("Complaints");

			} else if (Shared_Preferences.getPrefs(DashboardActivity.this, "UserRole").equals("L")) {
				nav_menu.findItem(R.id.nav_drs).setVisible(true);
				nav_menu.findItem(R.id.nav_cache).setVisible(true);
				nav_menu.findItem(R.id.nav_my_account).setVisible(true);
				nav_menu.findItem(R.id.nav_my_complaint).setVisible(false);
				tv_last_mile_my_profile.setText("Last Mile");
				tv_transpoter_and_complain_module.setText("Transpoter ID");
			}
		}


		url_maps = new HashMap<>();
		// getNewsData replaces this dialog straight away with its own. versionControl later builds
		// another one from the activity context and is the only method that shows it.
		progressDialog = new ProgressDialog(getApplicationContext());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.setCancelable(true);

		/*
		* News functions
		* */
		recyclerView = findViewById(R.id.recycler_view_news);
		ll_news = findViewById(R.id.ll_news);

		// The adapter holds newsArrayList by reference, so it starts empty and fills when the news
		// response arrives.
		newsAdapter = new NewsAdapter(newsArrayList);
		mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		recyclerView.setLayoutManager(mLayoutManager);
		// Only insert notifications trigger this. It then scrolls toward a position equal to the
		// item count, which is one past the last index.
		newsAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onItemRangeInserted(int positionStart, int itemCount) {
				mLayoutManager.smoothScrollToPosition(recyclerView, null, newsAdapter.getItemCount());
			}
		});
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(newsAdapter);
		// Loops the strip. Once the last item is fully visible, the ticker is stopped. After 4 s
		// the adapter is detached and reattached, which rebinds from the first item. Scrolling
		// then resumes 2 s later. For example, with five news items the reset starts when index 4
		// is fully visible.
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				final int lastItemPosition = mLayoutManager.findLastCompletelyVisibleItemPosition();
				// With an empty list, findLastCompletelyVisibleItemPosition returns NO_POSITION
				// (-1), which equals getItemCount() - 1 = -1, so the reset branch is also taken
				// when there is no news.
				if (lastItemPosition == mLayoutManager.getItemCount() - 1) {
					mHandler.removeCallbacks(SCROLLING_RUNNABLE);
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// Setting the adapter to null and back throws away the current scroll
							// offset, so the strip shows the first item again.
							recyclerView.setAdapter(null);

							recyclerView.setAdapter(newsAdapter);
							mHandler.postDelayed(SCROLLING_RUNNABLE, 2000L);
						}
					}, 4000L);
				}
			}
		});

		// First tick 4 s after creation. It is scheduled whether or not any news has loaded.
		mHandler.postDelayed(SCROLLING_RUNNABLE, 4000L);


		// The request below is asynchronous, so the list is still empty here and the section
		// starts hidden. The response callback checks visibility again.
		if (newsArrayList.isEmpty())
			ll_news.setVisibility(View.GONE);
		else
			ll_news.setVisibility(View.VISIBLE);

		getNewsData();
	}

	/**
	 * Offline only: shows a snackbar that stays until dismissed. Tapping RETRY dismisses it and
	 * runs this method again, which shows a new bar only if the device is still offline.
	 */
	public void check_connection() {
		if (!CheckNetwork.isInternetAvailable(getApplicationContext())) {
			Snackbar
					.make(findViewById(android.R.id.content), R.string.internet_not_avilable, Snackbar.LENGTH_INDEFINITE)
					.setAction("RETRY", view -> {
						check_connection();
					})
					.show();
		}
	}

	/**
	 * Enqueues the news request and fills newsArrayList from the response. Retrofit on Android
	 * delivers callbacks on the main thread, so the callback updates views directly.
	 */
	private void getNewsData() {
		progressDialog = new ProgressDialog(getApplicationContext());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.setCancelable(true);
		//Getting Retrofit Instance
		Retrofit retrofit = MyConfig.getRetrofit("http://courier-api.example:8070/");
		//Defining the Retrofit API interface
		GetOrderAPI api = retrofit.create(GetOrderAPI.class);
		Call<ResponseBody> call = api.getNewsData("");

		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				try {
					// If the response is an HTTP error, body() is null and the
					// NullPointerException lands in the generic catch below. The list stays as it
					// was.
					String s = response.body().string();

					Log.d("my_tag", "onResponse11: " + s);
					JSONObject obj = new JSONObject(s);
					JSONObject jsonObject_Response_Status = obj.getJSONObject("ResponseStatus");


					String MessageType = jsonObject_Response_Status.getString("Message");
					// Items are read only when the status Message is exactly "SUCCESS". Any other
					// value adds nothing, and the strip stays hidden if it was empty.
					if (MessageType.contentEquals("SUCCESS")) {

						JSONArray jsonArray_lstpropNews = obj.getJSONArray("lstpropNews");
						for (int i = 0; i < jsonArray_lstpropNews.length(); i++) {
							// Each item is parsed in its own try, so one malformed entry is
							// skipped and the rest of the array still loads.
							try {
								JSONObject jsonObject_lstpropNews = jsonArray_lstpropNews.getJSONObject(i);
								// Both the title and the details must be longer than 3 characters.
								// A title such as "New" (3) or an empty details string drops the
								// item.
								if (jsonObject_lstpropNews.getString("NewsTitle").length() > 3
										&& jsonObject_lstpropNews.getString("NewsDetails").length() > 3) {

									newsArrayList.add(new News(jsonObject_lstpropNews));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					} else {
						progressDialog.dismiss();
					}

					// Same visibility rule as in onCreate, applied now that the response has been
					// read.
					if (newsArrayList.isEmpty())
						ll_news.setVisibility(View.GONE);
					else
						ll_news.setVisibility(View.VISIBLE);

					newsAdapter.notifyDataSetChanged();

				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				t.printStackTrace();
			}
		});
	}
	/**
	 * Shows a spinner, fetches the server's AppVersion and compares it with the installed
	 * versionCode. For example, server "12" and app 11 gives the update prompt, while server "11"
	 * and app 11 opens FranchiseDashboardActivity. A non-"SUCCESS" status, a failed request or a
	 * non-numeric version only dismisses the spinner and opens nothing.
	 */
	private void versionControl() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.setCancelable(true);
		progressDialog.show();
		//Getting Retrofit Instance
		Retrofit retrofit = MyConfig.getRetrofit("http://courier-api.example:8070/");
		//Defining the Retrofit API interface
		GetOrderAPI api = retrofit.create(GetOrderAPI.class);
		Call<ResponseBody> call = api.getVersion("");

		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				try {
					progressDialog.dismiss();
					String s = response.body().string();
					Log.d("my_tag", "onResponse11: " + s);
					JSONObject obj = new JSONObject(s);
					JSONObject jsonObject_Response_Status = obj.getJSONObject("ResponseStatus");


					String MessageType = jsonObject_Response_Status.getString("Message");
					if (MessageType.contentEquals("SUCCESS")) {
						Log.d("teasttr", "onResponse: ");
						String version = obj.getString("AppVersion");
						int versionCode=0;
						try {
							// If the package lookup fails, versionCode stays 0, so any server
							// version above 0 leads to the update prompt.
							versionCode = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
							Log.d("VersionTrackon1", "onResponse: "+versionCode);
						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}
						// A non-integer AppVersion throws NumberFormatException, which the generic
						// catch handles by dismissing the spinner.
						int latestVersion = Integer.parseInt(version);
						Log.d("VersionTrackon", "web: "+latestVersion);
						Log.d("VersionTrackon", "app: "+versionCode);
						if (latestVersion > versionCode){
							AlertDialog.Builder builder = new AlertDialog.Builder(DashboardActivity.this);
							builder.setTitle("Update Alert");
							builder.setMessage("Please update your application, it seems it is old");
							// The prompt cannot be cancelled. Its only button opens the store page
							// and closes the dialog, so this path never reaches the franchise
							// dashboard.
							builder.setCancelable(false)
									.setPositiveButton("OK", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int id) {
											Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.calralia.courier&hl=en_IN"));
											startActivity(i);
											dialog.cancel();
										} });
							AlertDialog alert = builder.create();
							alert.show();
						}else{
							startActivity(new Intent(DashboardActivity.this,FranchiseDashboardActivity.class));
						}
					}

					// Reached on every path that does not throw. A second dismiss after the one
					// above is harmless.
					progressDialog.dismiss();
				} catch (JSONException e) {
					progressDialog.dismiss();
					e.printStackTrace();
				} catch (Exception e) {
					progressDialog.dismiss();
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				progressDialog.dismiss();
				t.printStackTrace();
			}
		});
	}
	HashMap<String, String> url_maps;

	/**
	 * Turns each URL into a fit-scaled slide and stores the URL under "extra" in the slide's
	 * bundle, which onSliderClick reads back. The slider then cycles with a zoom-out transition
	 * every 3000 ms.
	 */
	private void prepareSlider() {
		sliderImageUrls.add("http://media.example/assets/courier/AdvtTrack1-1%20new%20more.jpg");
		sliderImageUrls.add("http://media.example/assets/courier/Identity1.jpg");

		SliderLayout imgSlider = findViewById(R.id.imgSliderLayout);
		Log.d("my_tag", "prepareSlider: " + sliderImages);
		for (int i = 0; i < sliderImageUrls.size(); i++) {
			index++;
			DefaultSliderView sliderView = new DefaultSliderView(this);
			sliderView.image(sliderImageUrls.get(i)).setScaleType(BaseSliderView.ScaleType.Fit);
			sliderView.bundle(new Bundle());
			sliderView.getBundle().putString("extra", sliderImageUrls.get(i));

			imgSlider.addSlider(sliderView);
		}
		imgSlider.setPresetTransformer(SliderLayout.Transformer.ZoomOutSlide);
		imgSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
		imgSlider.setCustomAnimation(new DescriptionAnimation());
		imgSlider.setDuration(3000);
	}

	/**
	 * Binds the tile views, sets their labels from USER_TYPE and then UserRole (role "L" also
	 * swaps the icon), and wires every tile's click handler. Each handler reads the preferences
	 * again at click time, so it follows the values stored at that moment.
	 */
	public void initViews() {


		iv_last_mile_profile = findViewById(R.id.iv_last_mile_profile);
		tv_last_mile_my_profile = findViewById(R.id.tv_last_mile_my_profile);

		iv_transpoter_and_complain_module = findViewById(R.id.iv_transpoter_and_complain_module);
		tv_transpoter_and_complain_module = findViewById(R.id.tv_transpoter_and_complain_module);

		// Only "Cust" sets the second tile label here. Other user types keep the layout's text
		// unless the role block below changes it.
		if (Shared_Preferences.getPrefs(DashboardActivity.this,"USER_TYPE").equals("Cust")) {
			tv_last_mile_my_profile.setText("Profile");
			tv_transpoter_and_complain_module.setText("Transpoter ID");
		}else{
			tv_last_mile_my_profile.setText("Last Mile");
		}

		if (Shared_Preferences.getPrefs(DashboardActivity.this, "UserRole")!=null) {
			if (Shared_Preferences.getPrefs(DashboardActivity.this, "UserRole").equals("N")) {
				tv_last_mile_my_profile.setText("Profile");
				tv_transpoter_and_complain_module.setText("Transpoter ID");
			} else if (Shared_Preferences.getPrefs(DashboardActivity.this, "UserRole").equals("C")) {
				tv_last_mile_my_profile.setText("Profile");
				tv_transpoter_and_complain_module.setText("Complaints");

			} else if (Shared_Preferences.getPrefs(DashboardActivity.this, "UserRole").equals("L")) {
				tv_last_mile_my_profile.setText("Last Mile");
				iv_last_mile_profile.setImageDrawable(getResources().getDrawable(R.drawable.scooter));
				tv_transpoter_and_complain_module.setText("Transpoter ID");
			}
		}


		// Both arrows step one position from the last visible item. For example, if item 3 is the
		// last visible one, previous jumps to 2 and next to 4. The ticker keeps running and moves
		// on from there.
		findViewById(R.id.iv_previous)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						recyclerView.getLayoutManager().scrollToPosition(mLayoutManager.findLastVisibleItemPosition() - 1);
					}
				});
		findViewById(R.id.iv_next)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						recyclerView.getLayoutManager().scrollToPosition(mLayoutManager.findLastVisibleItemPosition() + 1);
					}
				});

		findViewById(R.id.ll_track).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DashboardActivity.this.startActivity(new Intent(DashboardActivity.this, TrackShipmentActivity.class));
				overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
			}
		});
		findViewById(R.id.ll_pincode_finder).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(DashboardActivity.this, LocationFinderActivity.class));
				overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
			}
		});
		findViewById(R.id.ll_branch_finder).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(DashboardActivity.this, BranchFinderActivity.class));
				overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
			}
		});
		findViewById(R.id.ll_weight_calculator).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(DashboardActivity.this, WeightCalculatorActivity.class));
				overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
			}
		});
		// "Cust" always opens the transporter list. For other types, roles N and L open the
		// transporter list, C and E open complaints, and any other role does nothing.
		findViewById(R.id.ll_transpoter_id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (Shared_Preferences.getPrefs(DashboardActivity.this,"USER_TYPE").equals("Cust")) {
					startActivity(new Intent(DashboardActivity.this, TransporterIDListActivity.class));
				}else{
					if (Shared_Preferences.getPrefs(DashboardActivity.this, "UserRole").equals("N")) {
						startActivity(new Intent(DashboardActivity.this, TransporterIDListActivity.class));
					} else if (Shared_Preferences.getPrefs(DashboardActivity.this, "UserRole").equals("C")) {
						startActivity(new Intent(DashboardActivity.this, ComplainDashboardActivity.class));
					} else if (Shared_Preferences.getPrefs(DashboardActivity.this, "UserRole").equals("L")) {
						startActivity(new Intent(DashboardActivity.this, TransporterIDListActivity.class));
					} else if (Shared_Preferences.getPrefs(DashboardActivity.this, "UserRole").equals("E")) {
						startActivity(new Intent(DashboardActivity.this, ComplainDashboardActivity.class));
					}
				}


			}
		});
		// Customers and roles N and C open the profile. Roles L and E go through the once-a-day
		// version gate before reaching the franchise dashboard.
		findViewById(R.id.ll_profile).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Shared_Preferences.getPrefs(DashboardActivity.this,"USER_TYPE").equals("Cust")) {
					startActivity(new Intent(DashboardActivity.this, MyProfileActivity.class));
				}else{
					if (Shared_Preferences.getPrefs(DashboardActivity.this, "UserRole").equals("N")) {
						startActivity(new Intent(DashboardActivity.this, MyProfileActivity.class));
					} else if (Shared_Preferences.getPrefs(DashboardActivity.this, "UserRole").equals("C")) {
						startActivity(new Intent(DashboardActivity.this, MyProfileActivity.class));
					} else if (Shared_Preferences.getPrefs(DashboardActivity.this, "UserRole").equals("L")) {
						// Today is formatted and parsed again so its time of day becomes midnight,
						// matching the stored date parsed from the same "dd/MM/yyyy" pattern. This
						// lets compareTo work at whole-day precision. If "IsCheckDate" does not
						// parse, the ParseException is only logged and nothing opens.
						try {
							SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yyyy");
							Date checkDate = dates.parse(Shared_Preferences.getPrefs(DashboardActivity.this, "IsCheckDate"));
							Date now = Calendar.getInstance().getTime();
							DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
							String current_date = dateFormat.format(now);
							Date today=dates.parse(current_date);

							Log.d("DateCompare", "onClick: "+checkDate);
							Log.d("DateCompare", "onClick: "+today);

							// the stored date is older than today: check the app version first
							if (checkDate.compareTo(today) < 0) {
								Log.d("dev_check", "onCreate: now is Greater than my checkDate");
								if (CheckNetwork.isInternetAvailable(getApplicationContext())) {
									Log.d("daterr", "current_date is Greater than init_date");
									// Today's date is saved before the version request returns. A
									// failed request still counts as the day's check, so the next
									// tap opens the dashboard directly.
									Shared_Preferences.setPrefs(DashboardActivity.this, "IsCheckDate", current_date);
									Log.d("DevCheckNew1", "onDateSet: 1st time");
									versionControl();
								} else {
									Toast.makeText(DashboardActivity.this, "Please start your internet", Toast.LENGTH_SHORT).show();
								}
					        }else {
								startActivity(new Intent(DashboardActivity.this, FranchiseDashboardActivity.class));
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
					} else if (Shared_Preferences.getPrefs(DashboardActivity.this, "UserRole").equals("E")) {
						// Same gate as role "L", except that when offline on a new day this branch
						// does nothing and shows no message.
						try {
							SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yyyy");
							Date checkDate = dates.parse(Shared_Preferences.getPrefs(DashboardActivity.this, "IsCheckDate"));
							Date now = Calendar.getInstance().getTime();
							DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
							String current_date = dateFormat.format(now);
							Date today=dates.parse(current_date);
							if (checkDate.compareTo(today) < 0) {
								Log.d("dev_check", "onCreate: now is Greater than my checkDate");
								if (CheckNetwork.isInternetAvailable(getApplicationContext())) {
									Log.d("daterr", "current_date is Greater than init_date");
									Shared_Preferences.setPrefs(DashboardActivity.this, "IsCheckDate", current_date);
									Log.d("DevCheckNew1", "onDateSet: 1st time");
									versionControl();
								}
							}else {
								startActivity(new Intent(DashboardActivity.this, FranchiseDashboardActivity.class));
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				}


			}
		});


	}

	@Override
	public void onBackPressed() {
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else if (doubleBackToExitPressedOnce) {
			super.onBackPressed();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				// Finishes this activity and every activity below it in the task, so the app does
				// not fall back to an earlier screen.
				finishAffinity();
			} else {
				System.exit(0);
			}
			return;
		}
		this.doubleBackToExitPressedOnce = true;
		Toast.makeText(DashboardActivity.this, "Press again to exit", Toast.LENGTH_SHORT).show();

		// Disarms the exit flag after 2000 ms. This Handler is separate from mHandler, so
		// onDestroy does not cancel it.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				doubleBackToExitPressedOnce = false;
			}
		}, 2000);
	}
	boolean doubleBackToExitPressedOnce = false;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.dashboard, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The action bar's settings item opens the notifications screen, not a settings screen.
		if (id == R.id.action_settings) {
			startActivity(new Intent(DashboardActivity.this, ActivityNotification.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Handle navigation view item clicks here.
		int id = item.getItemId();

		if (id == R.id.nav_my_account) {
			startActivity(new Intent(DashboardActivity.this, MyProfileActivity.class));
		} else if(id == R.id.nav_my_complaint) {
				startActivity(new Intent(DashboardActivity.this, ComplainDashboardActivity.class));
		} else if (id == R.id.nav_weight_calculator) {
			startActivity(new Intent(DashboardActivity.this, WeightCalculatorActivity.class));
		} else if (id == R.id.nav_location_finder) {
			startActivity(new Intent(DashboardActivity.this, LocationFinderActivity.class));
		} else if (id == R.id.nav_branch_finder) {
			startActivity(new Intent(DashboardActivity.this, BranchFinderActivity.class));
		} else if (id == R.id.nav_notification) {
			startActivity(new Intent(DashboardActivity.this, ActivityNotification.class));
		} else if (id == R.id.nav_track) {
			startActivity(new Intent(DashboardActivity.this, TrackShipmentActivity.class));
		}else if (id == R.id.nav_transporter_id){
			startActivity(new Intent(DashboardActivity.this, TransporterIDListActivity.class));
		}else if (id == R.id.nav_drs) {

			// Same daily version gate as the profile tile for role "L". The first open on a new
			// day runs versionControl, and later opens go straight to the franchise dashboard.
			try {
				SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yyyy");
				Date checkDate = dates.parse(Shared_Preferences.getPrefs(DashboardActivity.this, "IsCheckDate"));
				Date now = Calendar.getInstance().getTime();
				DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
				String current_date = dateFormat.format(now);
				Date today=dates.parse(current_date);

				Log.d("DateCompare", "onClick: "+checkDate);
				Log.d("DateCompare", "onClick: "+today);

				if (checkDate.compareTo(today) < 0) {
					Log.d("dev_check", "onCreate: now is Greater than my checkDate");
					if (CheckNetwork.isInternetAvailable(getApplicationContext())) {
						Log.d("daterr", "current_date is Greater than init_date");
						Shared_Preferences.setPrefs(DashboardActivity.this, "IsCheckDate", current_date);
						Log.d("DevCheckNew1", "onDateSet: 1st time");
						versionControl();
					} else {
						Toast.makeText(DashboardActivity.this, "Please start your internet", Toast.LENGTH_SHORT).show();
					}
				}  else {
					startActivity(new Intent(DashboardActivity.this, FranchiseDashboardActivity.class));
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}else if (id == R.id.nav_cache) {

			// If the DRS query returns any rows, nothing is cleared and the franchise dashboard
			// opens instead. Otherwise the cache directory is removed, and on API 19+
			// clearApplicationUserData wipes all app data, including preferences and databases,
			// and ends the app process.
			if (db.getSelectedElementsExceptPending("DELIVERED", "NOT DELIVERED").size() > 0) {
				Toast.makeText(DashboardActivity.this, "You can't clear the data as there are few s/ments data transfer are pending. Pls hold on on dashboard for data push.", Toast.LENGTH_LONG).show();
				startActivity(new Intent(DashboardActivity.this, FranchiseDashboardActivity.class));
			} else {
				deleteCache(DashboardActivity.this);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					((ActivityManager) this.getSystemService(ACTIVITY_SERVICE))
							.clearApplicationUserData();
				}
			}


		} else if (id == R.id.nav_privacy) {
			startActivity(new Intent(this, PrivacyPolicyActivity.class));
		}else if (id==R.id.nav_logout){
			// Customers are logged out locally: preferences are cleared and the login screen opens
			// with no server call. Every other user type goes through logout().
			if (Shared_Preferences.getPrefs(DashboardActivity.this,"USER_TYPE").equals("Cust")) {
				Intent f_intent = new Intent(DashboardActivity.this, LoginActivity.class);
				Shared_Preferences.clearPref(this);
				startActivity(f_intent);
				finish();
			}else{
				logout();
			}
		}

		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);
		return true;
	}
	/**
	 * Removes the app's cache directory and its contents. Any exception is printed and otherwise
	 * ignored.
	 */
	public static void deleteCache(Context context) {
		try {
			File dir = context.getCacheDir();
			deleteDir(dir);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Recursive, children first. It stops at the first child that fails to delete and leaves that
	 * child's later siblings and the directory in place. It returns false for null or for a path
	 * that is neither a file nor a directory. The starting directory itself is deleted too.
	 */
	public static boolean deleteDir(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
			Log.d("Cache", "deleteDir: !success response");
			return dir.delete();
		} else if(dir!= null && dir.isFile()) {
			return dir.delete();
		} else {
			return false;
		}
	}
	/**
	 * Sends userId both in the query string and in a JSON body. Volley's JsonObjectRequest uses
	 * POST when a body is given. On "SUCCESS" it clears the preferences, opens login and finishes
	 * this screen. Any other message is toasted. Network errors are only logged, and the user
	 * stays logged in.
	 */
	private void logoutFunction() {
		RequestQueue requestQueue = Volley.newRequestQueue(DashboardActivity.this);
		Map<String, String> jsonParams = new HashMap<>();
		jsonParams.put("userId", Shared_Preferences.getPrefs(DashboardActivity.this,"UserID"));
		Log.d("loginURL", "loginUser1: " + URL_Logout+"?userId="+Shared_Preferences.getPrefs(DashboardActivity.this,"UserID"));
		//Defining request
		JsonObjectRequest jsObjRequest_Logout = new JsonObjectRequest
				(URL_Logout+"?userId="+Shared_Preferences.getPrefs(DashboardActivity.this,"UserID"), new JSONObject(jsonParams), new com.android.volley.Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							String s = response.toString();
							Log.d("log123", "onResponse: "+s);

							JSONObject obj = new JSONObject(s);
							JSONObject jsonObject_Response_Status = obj.getJSONObject("ResponseStatus");
							String Message = jsonObject_Response_Status.getString("Message");

							if (Message.equals("SUCCESS")) {
								Intent f_intent = new Intent(DashboardActivity.this, LoginActivity.class);
								Shared_Preferences.clearPref(DashboardActivity.this);
								startActivity(f_intent);
								finish();
							} else {
								Toast.makeText(DashboardActivity.this, Message, Toast.LENGTH_SHORT).show();
							}

							progressDialog.dismiss();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new com.android.volley.Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

						VolleyLog.e("Error: ", error.getMessage());
						VolleyLog.e("Error: ", error.getNetworkTimeMs());
						VolleyLog.e("Error: ", error.getCause());
					}
				}
				) {
			@Override
			public String getBodyContentType() {
				return "application/json; charset=utf-8";
			}
		};


		// 9000 ms timeout with zero retries, so the request is attempted once.
		jsObjRequest_Logout.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		// A new RequestQueue is created on every call rather than shared.
		requestQueue.add(jsObjRequest_Logout);

	}

	/**
	 * Logout needs a network connection. When online, rows returned by the DRS query block logout
	 * and open the franchise dashboard. Otherwise a confirmation dialog runs logoutFunction on
	 * "Yes". When offline, a long snackbar appears whose OK button runs check_connection.
	 */
	private void logout() {
		if (CheckNetwork.isInternetAvailable(this)) {

			drsArrayList = db.getSelectedElementsExceptPending("DELIVERED", "NOT DELIVERED");

			if (drsArrayList.size()>0){

				Toast.makeText(DashboardActivity.this, "You can't logout as there are few s/ments data transfer are pending. Pls hold on on dashboard for data push.", Toast.LENGTH_LONG).show();
				startActivity(new Intent(DashboardActivity.this, FranchiseDashboardActivity.class));

			}else {
				AlertDialog.Builder builder = new AlertDialog.Builder(DashboardActivity.this);
				builder.setTitle("Confirmation");
				builder.setMessage("Are you sure you want to logout ?");
				builder.setCancelable(true)
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								logoutFunction();
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			}


		} else {
			Snackbar snackbar = Snackbar
					.make(getWindow().getDecorView().getRootView(), "No Internet Connection,Please Start The Internet or Wifi", Snackbar.LENGTH_LONG)
					.setAction("OK", new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							check_connection();
						}
					});

			snackbar.setActionTextColor(getResources().getColor(android.R.color.holo_red_light));
			// 50000 ms overrides the LENGTH_LONG passed to make.
			snackbar.setDuration(50000);
			snackbar.show();
		}
	}

	@Override
	public void onSliderClick(BaseSliderView slider) {
		// Shows the URL that prepareSlider stored under "extra" for this slide.
		Toast.makeText(this, slider.getBundle().get("extra") + "", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void onDestroy() {
		// Clears every runnable on mHandler: the scroll ticker and any pending adapter reset.
		// Without this they would keep touching recyclerView after the activity is destroyed.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Build.VERSION.SDK is the API level as a string. The first, non-repeated back key press
		// is sent to onBackPressed, and returning true stops the default handling, so holding the
		// key does not trigger exit twice.
		if (Integer.parseInt(Build.VERSION.SDK) > 5
				&& keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Retrofit endpoints for news and app version. The leading "/" resolves each path from the
	 * host root of the base URL. Both callers pass an empty string as the query value.
	 */
	private interface GetOrderAPI {
		@GET("/AndroidApi/v1/News")
		Call<ResponseBody> getNewsData(@Query("") String param1);

		@GET("/AndroidApi/v1/GetAppVersion")
		Call<ResponseBody> getVersion(@Query("") String s);
	}

	/**
	 * Endpoint for the DRS status query, taking the DRS number, the hub ID and an access type as
	 * query parameters.
	 */
	public interface GetDRSForDeliveryBoy {
		@GET("/baportal/GetDRSDataForStatus")
		Call<ResponseBody> getDrs(@Query("DRSNo") String drs_no, @Query("ByHub") String User_ID, @Query("AccessType") String access_Type);
	}
}
