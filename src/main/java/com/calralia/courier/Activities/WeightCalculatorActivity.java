/*
 * Estimates a parcel's volumetric weight from length, width and height typed into three fields,
 * using a product and a mode picked from two spinners and a unit picked from a radio group.
 * Spinner and radio listeners store the current choices in fields, and the button handler reads
 * them with the parsed dimensions to pick a divisor and a factor. Editing any dimension or
 * changing the unit hides the previous result until the button is pressed again. The toolbar's up
 * arrow and the hardware back key both leave the screen through onBackPressed.
 */
package com.calralia.courier.Activities;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.calralia.courier.R;
import com.calralia.courier.my_library.MyValidator;

import java.util.ArrayList;

public class WeightCalculatorActivity extends BaseActivity {

	//calculator
	private EditText edt_length;
	private EditText edt_width;
	private EditText edt_height;
	private TextView tv_weight_display;
	private TextView tv_text;
	private Spinner spnr_product;
	private Spinner spnr_mode;
	private RadioGroup radio_type_group;
	private RadioButton rd_inch;
	private RadioButton rd_cm;
	private Button btn_calculate_weight;
	/**
	 * Backs the product spinner; the selection listener indexes into it by position, so it must
	 * hold the same entries, in the same order, as the adapter shows.
	 */
	private ArrayList<String> productList=new ArrayList<String>();
	private ArrayAdapter<String> spinnerProductAdapter;
	private ArrayList<String> modeList=new ArrayList<String>();
	private ArrayAdapter<String> spinnerModeAdapter;
	/**
	 * Product and mode start empty and are filled only by the spinner listeners; while empty, no
	 * branch of the calculation matches.
	 */
	private String product="";
	private String mode="";
	/**
	 * inch_cm is a unit flag, not a ratio: 2.0 means inches and 1.0 means centimetres, and the
	 * calculation compares it exactly. weight_final keeps the last computed value between clicks.
	 */
	private Double weight_final,inch_cm;
	private RadioButton radioButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weight_calculator);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Weight Calculator");

		init();
	}

	/**
	 * Binds the views and wires every listener; called once from onCreate after the layout is set,
	 * since findViewById needs it.
	 */
	private void init() {
		//Calculator
		edt_height = findViewById(R.id.edt_height);
		edt_width = findViewById(R.id.edt_width);
		edt_length = findViewById(R.id.edt_length);
		tv_weight_display = findViewById(R.id.tv_weight_display);
		tv_text = findViewById(R.id.tv_text);
		spnr_product = findViewById(R.id.spnr_product);
		spnr_mode = findViewById(R.id.spnr_mode);
		rd_inch = findViewById(R.id.rd_inch);
		rd_cm = findViewById(R.id.rd_cm);
		btn_calculate_weight = findViewById(R.id.btn_calculate_weight);
		radio_type_group = findViewById(R.id.radio_type_group);


		edt_height.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Hiding the result on each keystroke keeps a weight from staying on screen beside
				// dimensions that no longer produced it.
				tv_weight_display.setVisibility(View.GONE);
				tv_text.setVisibility(View.GONE);

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		edt_length.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				tv_weight_display.setVisibility(View.GONE);
				tv_text.setVisibility(View.GONE);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		edt_width.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				tv_weight_display.setVisibility(View.GONE);
				tv_text.setVisibility(View.GONE);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		//Default for cm
		if (rd_cm.isChecked()){
			// Sets the flag to match a cm button checked in the layout; if it starts unchecked,
			// inch_cm stays unset until the radio listener runs.
			inch_cm=1.0;
		}

		//Spinner details
		productList.clear();
		productList.add("Prime");
		productList.add("International");
		productList.add("Standard");
		productList.add("RoadExpress");
		spinnerProductAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, productList);
		spinnerProductAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnr_product.setAdapter(spinnerProductAdapter);
		spnr_product.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				product = productList.get(i);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		modeList.clear();
		modeList.add("Air");
		modeList.add("Surface");
		spinnerModeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, modeList);
		spinnerModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnr_mode.setAdapter(spinnerModeAdapter);
		spnr_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				mode = modeList.get(i);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});


		//RadioGroup Cm
		radio_type_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				tv_weight_display.setVisibility(View.GONE);
				tv_text.setVisibility(View.GONE);
				// Reads the id from the group instead of using the i argument; both name the newly
				// checked button.
				int selectedId = radio_type_group.getCheckedRadioButtonId();

				// find the radiobutton by returned id
				radioButton = findViewById(selectedId);

				// The unit is chosen by matching the button's visible label, so renaming the inch
				// button's text to something without "Inch" would silently switch it to
				// centimetres.
				if (radioButton.getText().toString().contains("Inch")){
					inch_cm=2.0;
				}else {
					inch_cm=1.0;
				}
			}
		});

		btn_calculate_weight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The fields are parsed only after every validator has passed, so parsing relies
				// on MyValidator's checks of the three fields.
				if (validateFields()){
					Double length,width,height;
					length=Double.parseDouble(edt_length.getText().toString().trim());
					width=Double.parseDouble(edt_width.getText().toString().trim());
					height=Double.parseDouble(edt_height.getText().toString().trim());

				// Inches divide by 1728 (12 x 12 x 12), so a 12 x 12 x 12 inch Prime box gives
				// 1728 x 4.5 / 1728 = 4.5 KG. In every branch Prime and Standard use factor 4.5
				// and International and RoadExpress use 6, whichever mode is chosen.
				if (product.equals("Prime") && mode.equals("Air") && inch_cm==2.0){
					weight_final=(length*width*height*4.5)/1728;
				}else if (product.equals("International") && mode.equals("Air") && inch_cm==2.0){
					weight_final=(length*width*height*6)/1728;
				}
				else if (product.equals("Standard") && mode.equals("Air") && inch_cm==2.0){
					weight_final=(length*width*height*4.5)/1728;
				}
				else if (product.equals("RoadExpress") && mode.equals("Air") && inch_cm==2.0){
					weight_final=(length*width*height*6)/1728;
				}
				else if (product.equals("Prime") && mode.equals("Surface") && inch_cm==2.0){
					weight_final=(length*width*height*4.5)/1728;
				}
				else if (product.equals("International") && mode.equals("Surface") && inch_cm==2.0){
					weight_final=(length*width*height*6)/1728;
				}
				else if (product.equals("Standard") && mode.equals("Surface") && inch_cm==2.0){
					weight_final=(length*width*height*4.5)/1728;
					Log.d("Alex", "onClick: "+String.valueOf(weight_final));
				}
				else if (product.equals("RoadExpress") && mode.equals("Surface") && inch_cm==2.0){
					weight_final=(length*width*height*6)/1728;
				}

				//Cm
				else if (product.equals("Prime") && mode.equals("Air") && inch_cm==1.0){
					// Centimetres divide by 27000 (30 x 30 x 30); a 30 x 30 x 30 Prime box gives
					// 4.5 KG.
					weight_final=(length*width*height*4.5)/27000;
				}else if (product.equals("International") && mode.equals("Air") && inch_cm==1.0){
					// For centimetres, a 30 x 30 x 30 box with factor 6 gives 6 KG.
					weight_final=(length*width*height*6)/27000;
				}
				else if (product.equals("Standard") && mode.equals("Air") && inch_cm==1.0){
					weight_final=(length*width*height*4.5)/27000;
				}
				else if (product.equals("RoadExpress") && mode.equals("Air") && inch_cm==1.0){
					weight_final=(length*width*height*6)/27000;
				}
				else if (product.equals("Prime") && mode.equals("Surface") && inch_cm==1.0){
					weight_final=(length*width*height*4.5)/27000;
				}
				else if (product.equals("International") && mode.equals("Surface") && inch_cm==1.0){
					weight_final=(length*width*height*6)/27000;
				}
				else if (product.equals("Standard") && mode.equals("Surface") && inch_cm==1.0){
					weight_final=(length*width*height*4.5)/27000;
				}
				else if (product.equals("RoadExpress") && mode.equals("Surface") && inch_cm==1.0){
					weight_final=(length*width*height*6)/27000;
				}

				tv_weight_display.setVisibility(View.VISIBLE);
				tv_text.setVisibility(View.VISIBLE);
				// Formatted to two decimals with the default locale, so the decimal separator
				// follows the device settings.
				tv_weight_display.setText(String.format("%.2f", weight_final)+" KG");
				}


			}
		});
	}
	/**
	 * Every validator is called even after one fails, because each later result only replaces flag
	 * when it is true; once any check returns false, flag stays false.
	 */
	private boolean validateFields() {
		boolean flag=true;
		flag= MyValidator.isValidField(edt_length);
		flag= MyValidator.isValidField(edt_height) ? flag : false;
		flag= MyValidator.isValidField(edt_width) ? flag : false;
		flag= MyValidator.isValidRadio(radio_type_group, rd_cm) ? flag : false;

		return flag;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The home item is the up arrow enabled in onCreate, so it acts like back.
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}

	}

	/*
	Hardware back key goes back
	*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Build.VERSION.SDK is a string, hence the parse. The repeat-count check handles only the
		// first press of a held key, and returning true stops the default handling of that press.
		if (Integer.parseInt(Build.VERSION.SDK) > 5
				&& keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
