/*
 * Gathers string keys and integer codes that other classes share by name, plus four static
 * helpers. Two helpers read stored registration values and fall back to "0", one attaches a
 * circular reveal touch effect to an EditText, and one fetches a device identifier with several
 * fallbacks. No state is kept beyond the constants, and each helper takes the Context or view it
 * needs as an argument, so they can be called in any order.
 */
package com.calralia.courier.my_library;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;

public class Constants {

    public static final String EMAIL_ID = "EMAIL_ID";
    public static final String MOBILE_NUMBER = "MOBILE_NUMBER";
    public static final String FULL_NAME = "FULL_NAME";
    public static final String ACCESS_TYPE = "ACCESS_TYPE";
    public static final String APP_KEY = "APP_KEY";
    public static final String CHECKIN_STATUS = "CHECKIN_STATUS";

    /**
     * The value is lowercase while the constant name is uppercase, so any code that spells this
     * key by hand must use "barcode", not the constant's name.
     */
    public static final String BARCODE = "barcode";

    //new keys for move new page
    public static final String AWBNumber = "AWBNumber";
    public static final String AccessType = "AccessType";
    public static final String AppKey = "AppKey";
    public static final String UserRole = "UserRole";
    public static final String RefNumber = "RefNumber";
    public static final String DeliveryId = "DeliveryId";
    public static final String Flag = "Flag";
    /**
     * Rupee sign followed by a space, so text appended to it is already separated from the symbol.
     */
    public static final String rs = "₹ ";
    public static final String AWBNumber1 = "AWBNumber1";
    public static final String MobileNo = "MobileNo";
    public static final String MobileLogin = "MobileLogin";
    public static final String EmailId = "EmailId";
    public static final String IsActive = "IsActive";
    public static final String UserID = "UserID";
    public static final String FullName = "FullName";
    /**
     * As with several keys below, such as UpadteCollectNO and UpadteCollectBank, the stored string
     * differs from the constant name, so going through the constant is the only way to be sure
     * both sides use the same key.
     */
    public static final String PENDING_DRS_LIST = "pending_list";
    public static final String DELIVERED_DRS_LIST = "DELIVERED_DRS_LIST";
    public static final String NONDELIVERED_DRS_LIST = "NONDELIVERED_DRS_LIST";
    public static final String flag_to_new_frg = "flag_to_new_frg";
    public static final String REG_ID = "reg_id";
    public static final String REG_MOBILE = "reg_mobile";
    public static final String PINCODE_NUMBER = "pincode_number";
    public static final String PODUrl = "PODUrl";
    public static final String UpadteAddress = "UpadteAddress";
    public static final String UpadteReceiverName = "UpadteReceiverName";
    public static final String UpadteReceiverNumber = "UpadteReceiverNumber";
    public static final String UpadteDeliveryDate = "UpadteDeliveryDate";
    public static final String UpadteDeliveryTime = "UpadteDeliveryTime";
    public static final String UpadteCollectionMode = "UpadteCollectionMode";
    public static final String UpadteInfavor = "UpadteInfavor";
    public static final String UpadteCollectNO = "collectno";
    public static final String UpadteColletedDate = "UpadteColletedDate";
    public static final String UpadteCollectBank = "collectbank";
    public static final String UpadteReason = "UpadteReason";
    public static final String UpadteDeliveryType = "UpadteDeliveryType";
    public static final String UpadteCOD = "UpadteCOD";
    public static final String UpadteSignature = "UpadteSignature";
    public static final String UpadteTopayCollect = "UpadteTopayCollect";
    public static final String UpadteVasType = "UpadteVasType";
    public static final String UpadteCollectedAmount = "UpadteCollectedAmount";
    public static final String UpadteCODAmount = "UpadteCODAmount";
    public static final String UpadteAmount = "UpadteAmount";
    public static final String UpadteReletionaship = "UpadteReletionaship";
    public static final String UpadteOther3 = "UpadteOther3";
    public static final String UpadtePODIMAGE = "UpadtePODIMAGE";

    public static final String Signature = "Signature";
    public static final String Data = "Data";
    public static final String ImgNameUpdate = "ImgNameUpdate";
    public static final String UserRoleID = "UserRoleID";
    public static final String AWBNumberToSend = "AWBNumberToSend";
    public static final String CaseStatusToSend = "CaseStatusToSend";
    public static final String ComplainNumberToSend = "ComplainNumberToSend";


    public static final String DataSync = "DataSync";
    public static final String AWBNumberForImageName = "AWBNumberForImageName";
    public static final String ListToSend = "ListToSend";
    public static final String ReasonId = "ReasonId";
    public static final String DATE = "DATE";
    public static final String IsCheckDate = "IsCheckDate";
    public static final String CITY_NAME = "city_name";
    public static final String NEW_CITY_NAME = "NEW_CITY_NAME";
    public static final String OFFICE_CODE = "OFFICE_CODE";
    //USER_TYPE: it's for primary flag and USER_TYPE_SEND_DATA: it's for send data flag according to session.
    public static final String USER_TYPE = "USER_TYPE";
    public static final String USER_TYPE_SEND_DATA = "USER_TYPE_SEND_DATA";
    /**
     * Integer role codes for the user type: MASTER is 1, SUB_MASTER is 2 and DELIVERY_BOY is 3, so
     * a check against one role must compare against these exact numbers.
     */
    public static final int DELIVERY_BOY = 3;
    public static final int MASTER = 1;
    public static final int SUB_MASTER = 2;
    // Flag
    public static final String ReasonFlag = "ReasonFlag";
    public static final String SyncFlag = "SyncFlag";
    public static final String officeCode = "officeCode";
    public static final String userType = "userType";
    //shared Prefss
    public static final String DELIVERY_BOY_DATA = "delivery_boy_data";
    public static final String LIST_DATA = "list_data";
    public static final String SUBMASTER_DATA = "submaster_data";


    public static final String NOTIFICATION_TOKEN = "NOTIFICATION_TOKEN";

    public static final String ACTION_START_LOCATION_SERVICE = "startLocationService";
    public static final String ACTION_STOP_LOCATION_SERVICE = "stopLocationService";

    public static final int LOCATION_SERVICE_ID = 175;


    /**
     * Declared as Object even though the values are strings, so a caller needs a cast or
     * toString() before using them where a String is required; equals() still compares them by
     * string content.
     */
    public static final Object ADD_COLLECTION  = "add_collection";
    public static final Object UPDATE_COLLECTION  = "update_collection";


    /**
     * Returns the stored registration id, or "0" when no value is stored under REG_ID; the
     * preference is read once for the null test and again for the returned value.
     */
    public static String Reg_id(Context mContext) {
        return Shared_Preferences.getPrefs(mContext, REG_ID) != null ? Shared_Preferences.getPrefs(mContext, REG_ID) : "0";
    }

    /**
     * Same pattern as Reg_id for REG_MOBILE, so callers get "0" rather than null when nothing has
     * been saved yet.
     */
    public static String Reg_mobile(Context mContext) {
        return Shared_Preferences.getPrefs(mContext, REG_MOBILE) != null ? Shared_Preferences.getPrefs(mContext, REG_MOBILE) : "0";
    }



    /**
     * Installs a touch listener that replaces any listener already set on this EditText.
     */
    public static void EditTextAnim(final EditText edittext) {
        edittext.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The reveal is centred horizontally one pixel from the top; for a width of
                    // 300 px, cx is 150 and the circle grows from radius 0 to 150 px.
                    int cx = edittext.getWidth() / 2;
                    int cy = 1;
                    float startRadius = 0;
                    float finalRadius = edittext.getWidth() / 2;
                    // ViewAnimationUtils.createCircularReveal exists only from API 21, so older
                    // devices get no animation but the touch still goes through.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (!edittext.hasFocus()) {
                            // Animate only when the EditText is touched while not yet focused.
                            Animator anim = ViewAnimationUtils.createCircularReveal(edittext, cx, cy, startRadius, finalRadius);
                            anim.start();
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still takes focus
                // and places the cursor as usual.
                return false;
            }
        });

    }

    @SuppressLint("HardwareIds")
    public static String getUniqueIMEIId(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE the method returns an empty string before touching
            // TelephonyManager, which would otherwise throw a SecurityException.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

                return "";
            }
            String imei = telephonyManager.getDeviceId();
            Log.e("imei", "=" + imei);
            // A null or empty IMEI falls back to the hardware serial, so callers may receive
            // either kind of identifier from this method.
            if (imei != null && !imei.isEmpty()) {
                return imei;
            } else {
                return android.os.Build.SERIAL;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception was caught, which lets callers tell a failed lookup
        // ("not_found") apart from a missing permission ("").
        return "not_found";
    }
}
