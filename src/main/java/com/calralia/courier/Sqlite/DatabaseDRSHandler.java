/*
 * Keeps a courier's delivery run sheet on the device in an SQLite database of three tables:
 * tbl_drs, tbl_status with one row per AWB under the UNIQUE RefNo column, and tbl_reason with the
 * remark choices for each status. Lists of UpdatedDRS and ListRemark enter through the insert
 * methods, and the list readers turn tbl_status rows back into UpdatedDRS objects by fixed column
 * index, filtered by Status (PENDING, DELIVERED, NOT DELIVERED), by partial AWB or by upload flag.
 * The batch update methods record a delivery result, reset the dataupload and datauploadWind flags
 * to '0' so the upload readers pick the row, and the UpdateDRSIsUploaded methods later move those
 * flags to '1' (or '2' for an image retry). Most methods ask the helper for a handle and close it
 * before returning, and getInstance hands out one shared helper.
 */
package com.calralia.courier.Sqlite;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.calralia.courier.Model.ListRemark;
import com.calralia.courier.Model.UpdatedDRS;
import com.calralia.courier.my_library.Shared_Preferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * An SQLiteOpenHelper subclass: onCreate builds the tables the first time the DRS file is opened,
 * and onUpgrade runs when an existing file carries a lower version than DATABASE_VERSION. Most
 * methods fetch a handle from the helper and close it again before returning, so none of them
 * relies on a handle left open by another.
 */
public class DatabaseDRSHandler extends SQLiteOpenHelper {

    /**
     * Shared helper created lazily by getInstance. It stays set for the life of the process, so
     * the Context passed on the first call is the one kept for every later Shared_Preferences
     * lookup made through that instance.
     */
    private static DatabaseDRSHandler instance;
    private ProgressDialog progressDialog;
    private ArrayList<UpdatedDRS> drsArrayList_search = new ArrayList<>();

    /**
     * Used only for Shared_Preferences reads and removals, in insert_datain_table_status and the
     * four status-update methods. The helper itself gets the Context through the super
     * constructor.
     */
    private Context context;
    private Calendar cal = Calendar.getInstance();

    /**
     * File name handed to SQLiteOpenHelper; each Context given to the constructor resolves it to
     * the same on-device database.
     */
    private static final String DATABASE_NAME = "DRS";
    // Drs table name
    private static final String TABLE_DRS = "tbl_drs";
    /**
     * tbl_status is the table the app reads back. It holds one row per AWB in RefNo, carrying both
     * the shipment details and the delivery result. tbl_reason holds the remark choices, and
     * tbl_drs is only inserted into by insert_data and is cleared at login.
     */
    private static final String TABLE_STATUS = "tbl_status";
    private static final String TABLE_REASON = "tbl_reason";

    /**
     * Raising this number makes onUpgrade drop and recreate all three tables on the next open.
     * Every local row is lost on that device, including deliveries whose dataupload is still '0'.
     */
    private static final int DATABASE_VERSION = 21;

    /**
     * Public, so callers can also build a separate helper; getInstance is the path that shares
     * one. A null CursorFactory gives the platform's default cursors.
     */
    public DatabaseDRSHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;

    }

    /**
     * Creates the helper on the first call and returns that same object afterwards. Any Context
     * argument after the first one is ignored.
     */
    public static DatabaseDRSHandler getInstance(Context context) {

        if (instance == null) {
            instance = new DatabaseDRSHandler(context);
        }
        return instance;
    }

    // Drs table column names
    private static final String KEY_DRNO = "DRNo";
    /**
     * Column names of tbl_drs. insert_data names the columns through ContentValues, so the order
     * of the CREATE TABLE list does not affect how that method writes rows.
     */
    private static final String KEY_AWBNO = "AwbNo";
    private static final String KEY_SERIALNO = "SerialNo";
    private static final String KEY_ENTRYDATE = "EntryDate";
    private static final String KEY_ENTERYTIME = "EntryTime";
    private static final String KEY_BYHUB = "ByHub";
    private static final String KEY_DRTO = "DRTo";
    private static final String KEY_AREA = "Area";
    private static final String KEY_PCS = "Pcs";
    private static final String KEY_DOCTYPE = "DocType";
    private static final String KEY_WEIGHT = "Weight";
    private static final String KEY_TOPAY = "Topay";
    private static final String KEY_COD = "COD";
    private static final String KEY_VALUEIF = "ValueIf";
    private static final String KEY_CONTAINS = "Containts";
    private static final String KEY_REFNOS = "RefNos";
    private static final String KEY_REMARKS = "Remarks";
    private static final String KEY_CONSIGNEE = "Consignee";
    private static final String KEY_ADDRESS = "Address";
    private static final String KEY_OPENBY = "OpenBy";
    private static final String KEY_DRSTATUS = "DRStatus";
    private static final String KEY_ENTERBY = "EnterBy";
    private static final String KEY_ENTERDATETIME = "EntryDateTime";
    private static final String KEY_RTOFLAG = "RTOFlag";
    private static final String KEY_MOBILE = "Mobile";
    private static final String KEY_FAVOR = "Favor";
    private static final String KEY_VAS = "VAS";
    private static final String KEY_ENTRYTYPE = "EntryType";
    private static final String KEY_MACID = "MACID";
    private static final String KEY_SEALNO = "SealNo";
    private static final String KEY_PINCODE = "Pincode";
    private static final String KEY_ENTRYFOR = "EntryFor";
    private static final String KEY_PODUPDATE = "PodUpdate";
    private static final String KEY_ODAAREA = "ODAArea";
    private static final String KEY_BILLNO = "BillNo";
    private static final String KEY_VEHICALENO = "VehicleNo";
    private static final String KEY_SNOOZFLAFKEY = "Snooze";

    // Status table column names
    private static final String KEY_EntryDateTimeNew = "EntryDateTimeNew";
    /**
     * Several status-table keys have the same text as DRS-table keys: Remarks, EnterBy, ByHub,
     * VAS, COD, Area, Address, Snooze, DocType, Pincode and others. Either constant names the same
     * column, which is why KEY_COD and KEY_SNOOZFLAFKEY can fill tbl_status. EntryDateTimeNew
     * (KEY_EntryDateTimeNew) and EntryDateTime (KEY_EntryDateTime) are two separate columns.
     */
    private static final String KEY_RefNo = "RefNo";
    /**
     * insert_datain_table_status stores NewNo as an empty string, and none of the update methods
     * here set it. The list readers do not pass column 2 on to UpdatedDRS.
     */
    private static final String KEY_NewNo = "NewNo";
    private static final String KEY_Status = "Status";
    private static final String KEY_Remarks = "Remarks";
    private static final String KEY_Other1 = "Other1";
    private static final String KEY_Other2 = "Other2";
    private static final String KEY_Other3 = "Other3";
    private static final String KEY_StatusDate = "StatusDate";
    private static final String KEY_StatusTime = "StatusTime";
    private static final String KEY_EnterBy = "EnterBy";
    private static final String KEY_FromHub = "FromHub";
    private static final String KEY_ByHub = "ByHub";
    private static final String KEY_Vas = "VAS";
    private static final String KEY_TopayCollect = "TopayCollect";
    private static final String KEY_CODCollect = "CODCollect";
    private static final String KEY_CollectDate = "CollectDate";
    private static final String KEY_CollectNo = "CollectNo";
    private static final String KEY_CollectBank = "CollectBank";
    private static final String KEY_CODAmount = "CODAmount";
    private static final String KEY_SNOOZFLAGKEY = "Snooze";
    private static final String KEY_Area = "Area";
    private static final String KEY_DeliveryBoyName = "DelBoyName";
    private static final String KEY_DeliveryType = "DelType";
    private static final String KEY_PODImage = "PODImage";
    private static final String KEY_SignatureImage = "SignatureImage";
    private static final String KEY_ReceiverName = "ReceiverName";
    private static final String KEY_ReceiverContact = "ReceiverContact";
    private static final String KEY_Address = "Address";
    private static final String KEY_ByHubName = "ByHubName";
    private static final String KEY_COD1 = "COD";
    private static final String KEY_DRSRemarks = "DRSRemarks";
    private static final String KEY_DocType = "DocType";
    private static final String KEY_EntryDate = "EntryDate";
    private static final String KEY_EntryDateTime = "EntryDateTime";
    private static final String KEY_EntryFor = "EntryFor";
    private static final String KEY_Favor = "Favor";
    private static final String KEY_ODAArea = "ODAArea";
    private static final String KEY_Pcs = "Pcs";
    private static final String KEY_Pincode = "Pincode";
    private static final String KEY_SourceType = "SourceType";
    private static final String KEY_Topay = "Topay";
    private static final String KEY_Weight = "Weight";
    /**
     * Upload flag of a tbl_status row. insert_datain_table_status sets it to '0' for a row that
     * arrives without a status and to '1' otherwise, and the ...New update methods set it to '0'
     * after a local status change. UpdateDRSIsUploaded sets '1' and UpdateDRSImagePending sets
     * '2'. The upload readers select '0', the image-resend reader selects '2', and
     * deleteDeliveredData removes DELIVERED rows at '1'.
     */
    private static final String KEY_DataUploaded = "dataupload";
    private static final String KEY_NewRemark = "newRemark";
    private static final String KEY_NewSubRemark = "newSubRemark";
    /**
     * Holds the same text as KEY_NewSubRemark, so any use of this constant addresses the
     * newSubRemark column rather than a column of its own.
     */
    private static final String KEY_IsUploaded = "newSubRemark";
    private static final String KEY_Longitude= "longitude";
    private static final String KEY_Latitude= "latitude";
    private static final String KEY_PODImageWind = "PODImageWind";
    /**
     * A second upload flag that works independently of dataupload. Insert sets it by the same
     * status rule as dataupload, and the ...New updates reset it to '0'. Only
     * UpdateDRSIsUploadedWind sets it to '1', it has no '2' state, and both Wind readers select
     * rows where it is '0'.
     */
    private static final String KEY_DataUploadedWind = "datauploadWind";

    // Reason table column names
    private static final String KEY_STATUS = "STATUS";
    /**
     * Column names of tbl_reason. SQLite matches column names without regard to case, so the raw
     * query text "STATUS" in getAllElementsofRemark reaches this table's STATUS column.
     */
    private static final String KEY_REMARKSStatus = "REMARKSStatus";
    private static final String KEY_ST_Code = "ST_Code";

    /**
     * Runs when the DRS file has no tables yet, and again from onUpgrade after the drops. Every
     * column is TEXT, so flags such as dataupload, datauploadWind and Snooze hold the strings '0',
     * '1' and '2', and the queries compare them with quoted literals.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // tbl_drs is created with IF NOT EXISTS and has no key or UNIQUE column, so the same DRS
        // records can be inserted more than once.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_DRS +
                "(" +
                KEY_DRNO + " TEXT, " +
                KEY_AWBNO + " TEXT," +
                KEY_SERIALNO + " TEXT," +
                KEY_ENTRYDATE + " TEXT," +
                KEY_ENTERYTIME + " TEXT," +
                KEY_BYHUB + " TEXT," +
                KEY_DRTO + " TEXT," +
                KEY_AREA + " TEXT," +
                KEY_PCS + " TEXT," +
                KEY_DOCTYPE + " TEXT," +
                KEY_WEIGHT + " TEXT," +
                KEY_TOPAY + " TEXT," +
                KEY_COD + " TEXT," +
                KEY_VALUEIF + " TEXT," +
                KEY_CONTAINS + " TEXT," +
                KEY_REFNOS + " TEXT," +
                KEY_REMARKS + " TEXT," +
                KEY_CONSIGNEE + " TEXT," +
                KEY_ADDRESS + " TEXT," +
                KEY_OPENBY + " TEXT," +
                KEY_DRSTATUS + " TEXT," +
                KEY_ENTERBY + " TEXT," +
                KEY_ENTERDATETIME + " TEXT," +
                KEY_RTOFLAG + " TEXT," +
                KEY_MOBILE + " TEXT," +
                KEY_FAVOR + " TEXT," +
                KEY_VAS + " TEXT," +
                KEY_ENTRYTYPE + " TEXT," +
                KEY_MACID + " TEXT," +
                KEY_SEALNO + " TEXT," +
                KEY_PINCODE + " TEXT," +
                KEY_ENTRYFOR + " TEXT," +
                KEY_PODUPDATE + " TEXT," +
                KEY_ODAAREA + " TEXT," +
                KEY_BILLNO + " TEXT," +
                KEY_VEHICALENO + " TEXT," +
                KEY_SNOOZFLAFKEY + " TEXT," +
                KEY_PODImage + " TEXT," +
                KEY_SignatureImage +
                " TEXT" +
                ")");


        // This column order fixes the index that the list readers pass to cursor.getString on
        // SELECT *: 0 EntryDateTimeNew, 1 RefNo, 3 Status, 12 ByHub, 20 DRNo, 22 Snooze, 26
        // PODImage, 27 SignatureImage, 30 Address, 32 COD, 36 EntryDateTime, 41 Pincode, 45
        // dataupload, 46 newRemark, 48 latitude, 50 PODImageWind, 51 datauploadWind. Inserting,
        // removing or moving a column shifts every later index in all those readers. RefNo is
        // UNIQUE, so a second row for the same AWB cannot be added.
        db.execSQL("CREATE TABLE " + TABLE_STATUS
                + "(" + KEY_EntryDateTimeNew + " TEXT," +
                KEY_RefNo + " TEXT unique," +
                KEY_NewNo + " TEXT," +
                KEY_Status + " TEXT," +
                KEY_Remarks + " TEXT," +
                KEY_Other1 + " TEXT," +
                KEY_Other2 + " TEXT," +
                KEY_Other3 + " TEXT," +
                KEY_StatusDate + " TEXT," +
                KEY_StatusTime + " TEXT," +
                KEY_EnterBy + " TEXT," +
                KEY_FromHub + " TEXT," +
                KEY_ByHub + " TEXT," +
                KEY_Vas + " TEXT," +
                KEY_TopayCollect + " TEXT," +
                KEY_CODCollect + " TEXT," +
                KEY_CollectDate + " TEXT," +
                KEY_CollectNo + " TEXT," +
                KEY_CollectBank + " TEXT," +
                KEY_CODAmount + " TEXT," +
                KEY_DRNO + " TEXT," +
                KEY_DRTO + " TEXT," +
                KEY_SNOOZFLAGKEY + " TEXT," +
                KEY_Area + " TEXT," +
                KEY_DeliveryBoyName + " TEXT," +
                KEY_DeliveryType + " TEXT," +
                KEY_PODImage + " TEXT," +
                KEY_SignatureImage + " TEXT," +
                KEY_ReceiverName + " TEXT," +
                KEY_ReceiverContact + " TEXT," +
                KEY_Address + " TEXT," +
                KEY_ByHubName + " TEXT," +
                KEY_COD1 + " TEXT," +
                "" + KEY_DRSRemarks + " TEXT," +
                " " + KEY_DocType + " TEXT," +
                " " + KEY_EntryDate + " TEXT," +
                " " + KEY_EntryDateTime + " TEXT," +
                " " + KEY_EntryFor + " TEXT," +
                " " + KEY_Favor + " TEXT," +
                " " + KEY_ODAArea + " TEXT," +
                " " + KEY_Pcs + " TEXT," +
                " " + KEY_Pincode + " TEXT," +
                " " + KEY_SourceType + " TEXT," +
                " " + KEY_Topay + " TEXT," +
                " " + KEY_Weight + " TEXT," +
                " " + KEY_DataUploaded + " TEXT," +
                " " + KEY_NewRemark + " TEXT," +
                " " + KEY_NewSubRemark + " TEXT," +
                " " + KEY_Latitude + " TEXT," +
                " " + KEY_Longitude + " TEXT," +
                " " + KEY_PODImageWind + " TEXT," +
                " " + KEY_DataUploadedWind + " TEXT" +
                ")");
        // This column order gives getAllElementsofRemark its indexes: 0 REMARKSStatus, 1 STATUS, 2
        // ST_Code. Unlike tbl_drs, this statement and the tbl_status one lack IF NOT EXISTS, so
        // they need onUpgrade to drop the old tables before onCreate runs again.
        db.execSQL("CREATE TABLE " + TABLE_REASON
                + "(" + KEY_REMARKSStatus + " TEXT," +
                KEY_STATUS + " TEXT," +
                KEY_ST_Code + " TEXT " +
                ")");

    }

    /**
     * Ignores oldVersion and newVersion. Any version change, whatever the gap, drops all three
     * tables and rebuilds them empty through onCreate, discarding both server-loaded rows and
     * locally recorded results.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DRS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STATUS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REASON);
        // Create tables again
        onCreate(db);

    }

    /**
     * Writes one tbl_drs row per record, in list order, and returns true whatever each insert did.
     * Only DRNo, AwbNo, ByHub, DRTo, Area, Remarks, Address, Status (into DRStatus), StatusTime
     * (into EntryDateTime), Favor, Pincode and the POD URL (into PodUpdate) come from the record.
     * COD is never put, so it stays NULL, and the remaining columns get empty strings. An empty
     * list opens and closes the database without writing anything.
     */
    public boolean insert_data(ArrayList<UpdatedDRS> records) {
        SQLiteDatabase db = this.getWritableDatabase();
        // One ContentValues is refilled for every record. Each pass puts the same set of keys, so
        // every value from the previous record is overwritten before the next insert.
        ContentValues values = new ContentValues();

        Log.d("sizeArray", "insert_notification: " + records.size());

        for (int i = 0; i < records.size(); i++) {


            values.put(KEY_DRNO, records.get(i).getDRNo());
            values.put(KEY_AWBNO, records.get(i).getAwbNo());
            values.put(KEY_SERIALNO, "");
            values.put(KEY_ENTRYDATE, "");
            values.put(KEY_ENTERYTIME, "");
            values.put(KEY_BYHUB, records.get(i).getByHub());
            values.put(KEY_DRTO, records.get(i).getDRTo());
            values.put(KEY_AREA, records.get(i).getArea());
            values.put(KEY_PCS, "");
            values.put(KEY_DOCTYPE, "");
            values.put(KEY_WEIGHT, "");
            values.put(KEY_TOPAY, "");
            values.put(KEY_VALUEIF, "");
            values.put(KEY_CONTAINS, "");
            values.put(KEY_REFNOS, "");
            values.put(KEY_REMARKS, records.get(i).getRemarks());
            values.put(KEY_CONSIGNEE, "");
            values.put(KEY_ADDRESS, records.get(i).getAddress());
            values.put(KEY_OPENBY, "");
            values.put(KEY_DRSTATUS, records.get(i).getStatus());
            values.put(KEY_ENTERBY, "");
            values.put(KEY_ENTERDATETIME, records.get(i).getStatusTime());
            values.put(KEY_RTOFLAG, "");
            values.put(KEY_MOBILE, "");
            values.put(KEY_FAVOR, records.get(i).getFavor());
            values.put(KEY_VAS, "");
            values.put(KEY_ENTRYTYPE, "");
            values.put(KEY_MACID, "");
            values.put(KEY_SEALNO, "");
            values.put(KEY_PINCODE, records.get(i).getPincode());
            values.put(KEY_ENTRYFOR, "");
            values.put(KEY_PODUPDATE, records.get(i).getPODUrl());
            values.put(KEY_ODAAREA, "");
            values.put(KEY_BILLNO, "");
            values.put(KEY_VEHICALENO, "");
            values.put(KEY_SNOOZFLAFKEY, "0");
            values.put(KEY_PODImage, "");
            values.put(KEY_SignatureImage, "");
            // insert reports a row it could not write by returning -1 rather than throwing, and
            // the loop moves on to the next record either way.
            db.insert(TABLE_DRS, null, values);
            Log.d("Values_check-->", "record inserted");

        }


        db.close(); // Closing database connection
        return true;
    }

    /**
     * Copies each ListRemark into tbl_reason: REMARKS into REMARKSStatus, STATUS into STATUS and
     * ST_Code into ST_Code. It returns true. Existing rows are not removed first, so calling it
     * twice with the same list stores every remark twice; deleteTableData empties the table
     * beforehand.
     */
    public boolean insert_datain_table_reason(ArrayList<ListRemark> records) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        for (int i = 0; i < records.size(); i++) {

            Log.d("remarkinsert1", "insert_datain_table_reason: " + records.get(i).getREMARKS());
            Log.d("remarkinsert", "insert_datain_table_reason: " + records.get(i).getSTATUS());
            Log.d("remarkinsert", "insert_datain_table_reason: " + records.get(i).getST_Code());


            values.put(KEY_REMARKSStatus, records.get(i).getREMARKS());
            values.put(KEY_STATUS, records.get(i).getSTATUS());
            values.put(KEY_ST_Code, records.get(i).getST_Code());

            db.insert(TABLE_REASON, null, values);
            Log.d("my_tag2-->", "record inserted");
        }


        db.close(); // Closing database connection

        // Called after the close. getReasonCounts asks the helper for a handle again, so the count
        // it logs includes the rows just inserted.
        getReasonCounts();

        return true;
    }

    /**
     * Turns each UpdatedDRS into a tbl_status row and returns true. This method settles Status and
     * both upload flags from the incoming status, takes EnterBy from the reg_id preference, and
     * leaves location and the Wind image blank. Later status changes overwrite the row through the
     * Update methods, which match it by RefNo.
     */
    public boolean insert_datain_table_status(ArrayList<UpdatedDRS> records) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        Log.d("sizeArray", "insert_notification: " + records.size());
        // These logs read records.get(0), so an empty list throws IndexOutOfBoundsException before
        // anything is written; the method needs at least one record.
        Log.d("sizeArray123", "insert_notification: " + records.get(0).getDataUploaded());
        Log.d("dateTimeOFDRS", "awbnumber: " + records.get(0).getAwbNo());
        Log.d("dateTimeOFDRS", "insert_notification: " + records.get(0).getEntryDateTime());


        for (int i = 0; i < records.size(); i++) {

            String entryDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(Calendar.getInstance().getTime());

            Log.d("EntryDateTime1", "insert_datain_table_status: " + entryDateFormat);

            // EntryDateTimeNew (column 0) and EntryDateTime (column 36) both receive
            // getEntryDateTime. Column 0 is the one used for ordering in getSelectedElements and
            // as the cutoff in getSelectedLastFiveDaysRecord, and the readers pass it back in the
            // EntryDateTime argument.
            values.put(KEY_EntryDateTimeNew, records.get(i).getEntryDateTime());
            values.put(KEY_RefNo, records.get(i).getAwbNo());
            values.put(KEY_NewNo, "");

            Log.d("Insert", "insert_datain_table_status: " + records.get(i).getStatus());

            // String.valueOf turns a null status into the text "null", so a missing status and the
            // literal string "null" are both stored as PENDING. For example, a record whose
            // getStatus() is null becomes Status 'PENDING' and then shows in getPendingElements
            // and getPendingCounts.
            if (String.valueOf(records.get(i).getStatus()).equals("null")) {
                Log.d("Insert123", "insert_datain_table_status: " + records.get(i).getStatus());
                values.put(KEY_Status, "PENDING");
            } else {
                values.put(KEY_Status, records.get(i).getStatus());
            }
            values.put(KEY_Remarks, records.get(i).getRemarks());
            values.put(KEY_Other1, records.get(i).getOther1());
            values.put(KEY_Other2, records.get(i).getOther2());
            values.put(KEY_Other3, records.get(i).getOther3());
            values.put(KEY_StatusDate, records.get(i).getStatusDate());
            values.put(KEY_StatusTime, records.get(i).getStatusTime());
            // EnterBy comes from the reg_id preference read through the stored context, not from
            // the record. UpdateDeliveredDRSData and UpdateNotDeliveredDRSData also use reg_id,
            // while the two ...New updates use the UserID preference.
            values.put(KEY_EnterBy, Shared_Preferences.getPrefs(context, "reg_id"));
            // FromHub and ByHubName both take getByHubName, while ByHub takes getByHub.
            values.put(KEY_FromHub, records.get(i).getByHubName());
            values.put(KEY_ByHub, records.get(i).getByHub());
            values.put(KEY_Vas, records.get(i).getVAS());
            values.put(KEY_TopayCollect, records.get(i).getTopayCollect());
            values.put(KEY_CODCollect, records.get(i).getCODCollect());
            values.put(KEY_CollectDate, records.get(i).getCollectDate());
            values.put(KEY_CollectNo, records.get(i).getCollectNo());
            values.put(KEY_CollectBank, records.get(i).getCollectBank());
            values.put(KEY_CODAmount, records.get(i).getCODAmount());
            values.put(KEY_DRNO, records.get(i).getDRNo());
            values.put(KEY_DRTO, records.get(i).getDRTo());
            values.put(KEY_SNOOZFLAFKEY, "0");
            values.put(KEY_Area, records.get(i).getArea());
            values.put(KEY_DeliveryBoyName, records.get(i).getDelBoyName());
            values.put(KEY_DeliveryType, records.get(i).getDelType());
            values.put(KEY_PODImage, records.get(i).getPODUrl());
            values.put(KEY_SignatureImage, records.get(i).getSignatureUrl());
            values.put(KEY_ReceiverName, records.get(i).getReceiverName());
            values.put(KEY_ReceiverContact, records.get(i).getReceiverContact());
            values.put(KEY_Address, records.get(i).getAddress());
            values.put(KEY_ByHubName, records.get(i).getByHubName());
            values.put(KEY_COD, records.get(i).getCOD());
            values.put(KEY_DRSRemarks, records.get(i).getDRSRemarks());
            values.put(KEY_DocType, records.get(i).getDocType());
            values.put(KEY_EntryDate, records.get(i).getEntryDate());
            values.put(KEY_EntryDateTime, records.get(i).getEntryDateTime());
            values.put(KEY_EntryFor, records.get(i).getEntryFor());
            values.put(KEY_Favor, records.get(i).getFavor());
            values.put(KEY_ODAArea, records.get(i).getODAArea());
            values.put(KEY_Pcs, records.get(i).getPcs());
            values.put(KEY_Pincode, records.get(i).getPincode());
            values.put(KEY_SourceType, records.get(i).getSourceType());
            values.put(KEY_Topay, records.get(i).getTopay());
            values.put(KEY_Weight, records.get(i).getWeight());
            // newRemark and newSubRemark start as copies of Other1 and Other2.
            // UpdateNotDeliveredDRSDataNew later replaces them with the record's getNewRemark and
            // getNewSubRemark.
            values.put(KEY_NewRemark, records.get(i).getOther1());
            values.put(KEY_NewSubRemark, records.get(i).getOther2());
            // Latitude, longitude and the Wind image start empty. The two ...New update methods
            // fill them when a result is recorded on the device.
            values.put(KEY_Latitude, "");
            values.put(KEY_Longitude, "");
            values.put(KEY_PODImageWind, "");

            // Both flags follow the same test as the PENDING choice: a row that arrives without a
            // status gets '0', and any other row gets '1'. A row at '1' stays out of the upload
            // readers until a local update resets it. A '0' row that is still PENDING is also left
            // out, because those readers require Status != 'PENDING'.
            if (String.valueOf(records.get(i).getStatus()).equals("null")) {
                Log.d("KEY_DataUploaded", "insert_datain_table_status0: " + records.get(i).getStatus());
                values.put(KEY_DataUploaded, "0");
                values.put(KEY_DataUploadedWind, "0");
            } else {
                Log.d("KEY_DataUploaded", "insert_datain_table_status1: " + records.get(i).getStatus());
                values.put(KEY_DataUploaded, "1");
                values.put(KEY_DataUploadedWind, "1");
            }

            // RefNo is UNIQUE, and insert returns -1 on the conflict instead of throwing. A record
            // whose AWB is already stored is therefore skipped, and the existing row keeps any
            // local delivery result.
            db.insert(TABLE_STATUS, null, values);
            Log.d("Values_check-->", "record inserted");

        }


        db.close(); // Closing database connection

        return true;
    }


    /**
     * Returns the tbl_reason rows whose STATUS equals statusSelected, in table order, as
     * ListRemark objects; a status with no rows gives an empty list. String.valueOf binds the text
     * "null" when the argument is null, and that matches only a row storing that exact text.
     */
    public ArrayList<ListRemark> getAllElementsofRemark(String statusSelected) {
        ArrayList<ListRemark> AllReturnApiData = new ArrayList<ListRemark>();
        String selectQuery = "SELECT * FROM " + TABLE_REASON + " where STATUS == ?";

        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(statusSelected)});
            try {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        Log.d("remark", "getAllElements: " + cursor.getString(0));
                        Log.d("remark", "getAllElements: " + cursor.getString(1));
                        Log.d("remark", "getAllElements: " + cursor.getString(2));
                        // The constructor receives column 1 (STATUS) first, then column 0
                        // (REMARKSStatus), then column 2 (ST_Code). The first two are passed in
                        // the reverse of their table order.
                        AllReturnApiData.add(new ListRemark(cursor.getString(1), cursor.getString(0), cursor.getString(2)));

                    } while (cursor.moveToNext());
                }
            } finally {
                // The cursor and the database are closed in nested finally blocks, so both are
                // released even when building a row throws. Exceptions raised by the close calls
                // themselves are dropped. The list readers below all follow this pattern.
                try {
                    cursor.close();
                } catch (Exception ignore) {
                }
            }
        } finally {
            try {
                // Releases the handle fetched at the start of the method; the helper opens one
                // again on the next getReadableDatabase or getWritableDatabase call.
                db.close();
            } catch (Exception ignore) {
            }
        }
        return AllReturnApiData;
    }

    /**
     * Looks up the tbl_status row for one AWB by exact RefNo. Because RefNo is UNIQUE, the list
     * holds zero or one element. The Pincode and Address arguments are passed as empty strings
     * here, whereas getSelectedElements fills them from columns 41 and 30.
     */
    public ArrayList<UpdatedDRS> getSelectedRecord(String selectedAwbNumber) {

        Log.d("check", "getSelectedLastFiveDaysRecord: " + selectedAwbNumber);

        ArrayList<UpdatedDRS> drsArrayList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_STATUS + " where RefNo = ?";

        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(selectedAwbNumber)});
            try {
                // Logs the match count, which is 0 or 1 for this query.
                Log.d("check", "getSelectedLastFiveDaysRecord: " + cursor.getCount());
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {

                        Log.d("drslocaldata1", "KEY_EntryDateTime: " + cursor.getString(0));
                        Log.d("drslocaldata1", "KEY_RefNo: " + cursor.getString(1));
                        Log.d("drslocaldata1", "KEY_NewNo: " + cursor.getString(2));
                        Log.d("drslocaldata1", "KEY_Status: " + cursor.getString(3));
                        Log.d("drslocaldata1", "KEY_Remarks: " + cursor.getString(4));
                        Log.d("drslocaldata1", "KEY_Other1: " + cursor.getString(5));
                        Log.d("drslocaldata1", "KEY_Other2: " + cursor.getString(6));
                        Log.d("drslocaldata1", "KEY_Other3: " + cursor.getString(7));
                        Log.d("drslocaldata1", "KEY_StatusDate: " + cursor.getString(8));
                        Log.d("drslocaldata1", "KEY_StatusTime: " + cursor.getString(9));
                        Log.d("drslocaldata1", "KEY_EnterBy: " + cursor.getString(10));
                        Log.d("drslocaldata1", "KEY_FromHub: " + cursor.getString(11));
                        Log.d("drslocaldata1", "KEY_ByHub: " + cursor.getString(12));
                        Log.d("drslocaldata1", "KEY_Vas: " + cursor.getString(13));
                        Log.d("drslocaldata1", "KEY_TopayCollect: " + cursor.getString(14));
                        Log.d("drslocaldata1", "KEY_CODCollect: " + cursor.getString(15));
                        Log.d("drslocaldata1", "KEY_CollectDate: " + cursor.getString(16));
                        Log.d("drslocaldata1", "KEY_CollectNo: " + cursor.getString(17));
                        Log.d("drslocaldata1", "KEY_CollectBank: " + cursor.getString(18));
                        Log.d("drslocaldata1", "KEY_CODAmount: " + cursor.getString(19));
                        Log.d("drslocaldata1", "DRNo: " + cursor.getString(20));
                        Log.d("drslocaldata1", "DRTo: " + cursor.getString(21));
                        Log.d("drslocaldata1", "KEY_SNOOZFLAGKEY: " + cursor.getString(22));
                        Log.d("drslocaldata1", "KEY_Area: " + cursor.getString(23));
                        Log.d("drslocaldata1", "KEY_DelBoyName: " + cursor.getString(24));
                        Log.d("drslocaldata1", "KEY_POD: " + cursor.getString(26));
                        Log.d("drslocaldata1", "KEY_Signature: " + cursor.getString(27));
                        Log.d("drslocaldata1", "KEY_ReceiverName: " + cursor.getString(28));
                        Log.d("drslocaldata1", "KEY_ReceiverContact: " + cursor.getString(29));
                        Log.d("drslocaldata1", "KEY_COD: " + cursor.getString(32));
                        Log.d("drslocaldata1", "ByHubName: " + cursor.getString(31));
                        Log.d("drslocaldata1", "KEY_DRSRemarks: " + cursor.getString(33));
                        Log.d("drslocaldata1", "KEY_DocType: " + cursor.getString(34));
                        Log.d("drslocaldata1", "KEY_EntryDate: " + cursor.getString(35));
                        Log.d("drslocaldata1", "KEY_EntryDateTime: " + cursor.getString(36));
                        Log.d("drslocaldata1", "KEY_EntryFor: " + cursor.getString(37));
                        Log.d("drslocaldata1", "KEY_Favor: " + cursor.getString(38));
                        Log.d("drslocaldata1", "KEY_ODAArea: " + cursor.getString(39));
                        Log.d("drslocaldata1", "KEY_Pcs: " + cursor.getString(40));
                        Log.d("drslocaldata1", "KEY_SourceType:" + cursor.getString(42));
                        Log.d("drslocaldata1", "KEY_Topay: " + cursor.getString(43));
                        Log.d("drslocaldata1", "KEY_Weight: " + cursor.getString(44));
                        Log.d("drslocaldata1", "KEY_UploadData: " + cursor.getString(45));

                        // Arguments follow one fixed order shared by all the list readers. The
                        // trailing unlabelled ones pass, in turn, columns 45 dataupload, 7 Other3,
                        // 46 newRemark, 47 newSubRemark, 48 latitude, 49 longitude, 50
                        // PODImageWind and 51 datauploadWind. The value labelled KEY_EntryDateTime
                        // is column 0, EntryDateTimeNew, and column 36 is not passed at all.
                        // Column 12 ByHub is passed twice, in the fifth and seventeenth positions.
                        drsArrayList.add(new UpdatedDRS(
                                cursor.getString(20),//DrNo
                                cursor.getString(1),//RefNo
                                cursor.getString(21),//DrTo
                                cursor.getString(23),//Area
                                cursor.getString(12),//By Hub
                                "",
                                cursor.getString(3),//Status
                                cursor.getString(4),//Remerks
                                cursor.getString(5),//Other1
                                cursor.getString(6),//Other2
                                cursor.getString(8),//Status Date
                                cursor.getString(9),//Status Time
                                "",
                                "",
                                cursor.getString(27),//Signature Image
                                cursor.getString(26),//POD Image
                                cursor.getString(12),
                                cursor.getString(22),//Snooze
                                cursor.getString(24),//KEY_DeliveryBoyName
                                cursor.getString(25),//DeliveryType
                                cursor.getString(28),//Receiver Name
                                cursor.getString(29),//Receiver Contact
                                cursor.getString(32),//COD
                                cursor.getString(31),//ByHub name
                                cursor.getString(15),//KEY_CODCollect
                                cursor.getString(18),//KEY_CollectBank
                                cursor.getString(16),//KEY_CollectDate
                                cursor.getString(17),//KEY_CollectNo
                                cursor.getString(33),//KEY_DRSRemarks
                                cursor.getString(34),//KEY_DocType
                                cursor.getString(35),//KEY_EntryDate
                                cursor.getString(0),//KEY_EntryDateTime
                                cursor.getString(37),//KEY_EntryFor
                                cursor.getString(38),//KEY_Favor
                                cursor.getString(39),//KEY_ODAArea
                                cursor.getString(40),//KEY_Pcs
                                cursor.getString(42),//KEY_SourceType
                                cursor.getString(43),//KEY_Topay
                                cursor.getString(14),//TopayCollect
                                cursor.getString(13),//VAS
                                cursor.getString(44),//Weight
                                cursor.getString(45),
                                cursor.getString(7),
                                cursor.getString(46),
                                cursor.getString(47),
                                cursor.getString(48),
                                cursor.getString(49),
                                cursor.getString(50),
                                cursor.getString(51)

                        ));

                    } while (cursor.moveToNext());
                }
            } finally {
                try {
                    cursor.close();
                } catch (Exception ignore) {
                }
            }
        } finally {
            try {
                db.close();
            } catch (Exception ignore) {
            }
        }

        return drsArrayList;
    }


    /**
     * The argument works as a cutoff: the method returns every tbl_status row whose
     * EntryDateTimeNew sorts before it, whatever the row's status.
     */
    public ArrayList<UpdatedDRS> getSelectedLastFiveDaysRecord(String selectedAwbNumber) {

        Log.d("check", "getSelectedLastFiveDaysRecord: " + selectedAwbNumber);

        ArrayList<UpdatedDRS> drsArrayList = new ArrayList<>();
        // The column is TEXT and the bound value is a string, so SQLite compares them character by
        // character. "10" sorts before "9", and the cutoff picks older entries only when the
        // stored format sorts in time order.
        String selectQuery = "SELECT  * FROM " + TABLE_STATUS + " where EntryDateTimeNew < ?";

        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(selectedAwbNumber)});
            try {
                Log.d("check", "getSelectedLastFiveDaysRecord: " + cursor.getCount());
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {

                        Log.d("drslocaldata1", "KEY_EntryDateTime: " + cursor.getString(0));
                        Log.d("drslocaldata1", "KEY_RefNo: " + cursor.getString(1));
                        Log.d("drslocaldata1", "KEY_NewNo: " + cursor.getString(2));
                        Log.d("drslocaldata1", "KEY_Status: " + cursor.getString(3));
                        Log.d("drslocaldata1", "KEY_Remarks: " + cursor.getString(4));
                        Log.d("drslocaldata1", "KEY_Other1: " + cursor.getString(5));
                        Log.d("drslocaldata1", "KEY_Other2: " + cursor.getString(6));
                        Log.d("drslocaldata1", "KEY_Other3: " + cursor.getString(7));
                        Log.d("drslocaldata1", "KEY_StatusDate: " + cursor.getString(8));
                        Log.d("drslocaldata1", "KEY_StatusTime: " + cursor.getString(9));
                        Log.d("drslocaldata1", "KEY_EnterBy: " + cursor.getString(10));
                        Log.d("drslocaldata1", "KEY_FromHub: " + cursor.getString(11));
                        Log.d("drslocaldata1", "KEY_ByHub: " + cursor.getString(12));
                        Log.d("drslocaldata1", "KEY_Vas: " + cursor.getString(13));
                        Log.d("drslocaldata1", "KEY_TopayCollect: " + cursor.getString(14));
                        Log.d("drslocaldata1", "KEY_CODCollect: " + cursor.getString(15));
                        Log.d("drslocaldata1", "KEY_CollectDate: " + cursor.getString(16));
                        Log.d("drslocaldata1", "KEY_CollectNo: " + cursor.getString(17));
                        Log.d("drslocaldata1", "KEY_CollectBank: " + cursor.getString(18));
                        Log.d("drslocaldata1", "KEY_CODAmount: " + cursor.getString(19));
                        Log.d("drslocaldata1", "DRNo: " + cursor.getString(20));
                        Log.d("drslocaldata1", "DRTo: " + cursor.getString(21));
                        Log.d("drslocaldata1", "KEY_SNOOZFLAGKEY: " + cursor.getString(22));
                        Log.d("drslocaldata1", "KEY_POD: " + cursor.getString(26));
                        Log.d("drslocaldata1", "KEY_Signature: " + cursor.getString(27));
                        Log.d("drslocaldata1", "KEY_ReceiverName: " + cursor.getString(28));
                        Log.d("drslocaldata1", "KEY_ReceiverContact: " + cursor.getString(29));
                        Log.d("drslocaldata1", "KEY_COD: " + cursor.getString(32));
                        Log.d("drslocaldata1", "KEY_CODAmount: " + cursor.getString(31));
                        Log.d("drslocaldata1", "KEY_CODCollect: " + cursor.getString(15));
                        Log.d("drslocaldata1", "KEY_CollectBank: " + cursor.getString(18));
                        Log.d("drslocaldata1", "KEY_CollectDate: " + cursor.getString(16));
                        Log.d("drslocaldata1", "KEY_CollectNo: " + cursor.getString(17));
                        Log.d("drslocaldata1", "KEY_DRSRemarks: " + cursor.getString(33));
                        Log.d("drslocaldata1", "KEY_DocType: " + cursor.getString(34));
                        Log.d("drslocaldata1", "KEY_EntryDate: " + cursor.getString(35));
                        Log.d("drslocaldata1", "KEY_EntryDateTime: " + cursor.getString(36));
                        Log.d("drslocaldata1", "KEY_EntryFor: " + cursor.getString(37));
                        Log.d("drslocaldata1", "KEY_Favor: " + cursor.getString(38));
                        Log.d("drslocaldata1", "KEY_ODAArea: " + cursor.getString(39));
                        Log.d("drslocaldata1", "KEY_Pcs: " + cursor.getString(40));
                        Log.d("drslocaldata1", "KEY_SourceType:" + cursor.getString(42));
                        Log.d("drslocaldata1", "KEY_Topay: " + cursor.getString(43));
                        Log.d("drslocaldata1", "KEY_TopayCollect: " + cursor.getString(14));
                        Log.d("drslocaldata1", "KEY_VAS: " + cursor.getString(13));

                        Log.d("drslocaldata1", "KEY_Weight: " + cursor.getString(44));

                        // Same argument mapping as getSelectedRecord, including empty strings in
                        // the Pincode and Address positions.
                        drsArrayList.add(new UpdatedDRS(
                                cursor.getString(20),//DrNo
                                cursor.getString(1),//RefNo
                                cursor.getString(21),//DrTo
                                cursor.getString(23),//Area
                                cursor.getString(12),//By Hub
                                "",
                                cursor.getString(3),//Status
                                cursor.getString(4),//Remerks
                                cursor.getString(5),//Other1
                                cursor.getString(6),//Other2
                                cursor.getString(8),//Status Date
                                cursor.getString(9),//Status Time
                                "",
                                "",
                                cursor.getString(27),//Signature Image
                                cursor.getString(26),//POD Image
                                cursor.getString(12),
                                cursor.getString(22),//Snooze
                                cursor.getString(24),//KEY_DeliveryBoyName
                                cursor.getString(25),//DeliveryType
                                cursor.getString(28),//Receiver Name
                                cursor.getString(29),//Receiver Contact
                                cursor.getString(32),//COD
                                cursor.getString(31),//ByHub name
                                cursor.getString(15),//KEY_CODCollect
                                cursor.getString(18),//KEY_CollectBank
                                cursor.getString(16),//KEY_CollectDate
                                cursor.getString(17),//KEY_CollectNo
                                cursor.getString(33),//KEY_DRSRemarks
                                cursor.getString(34),//KEY_DocType
                                cursor.getString(35),//KEY_EntryDate
                                cursor.getString(0),//KEY_EntryDateTime
                                cursor.getString(37),//KEY_EntryFor
                                cursor.getString(38),//KEY_Favor
                                cursor.getString(39),//KEY_ODAArea
                                cursor.getString(40),//KEY_Pcs
                                cursor.getString(42),//KEY_SourceType
                                cursor.getString(43),//KEY_Topay
                                cursor.getString(14),//TopayCollect
                                cursor.getString(13),//VAS
                                cursor.getString(44),//Weight
                                cursor.getString(45),
                                cursor.getString(7),
                                cursor.getString(46),
                                cursor.getString(47),
                                cursor.getString(48),
                                cursor.getString(49),
                                cursor.getString(50),
                                cursor.getString(51)

                        ));

                    } while (cursor.moveToNext());
                }
            } finally {
                try {
                    cursor.close();
                } catch (Exception ignore) {
                }
            }
        } finally {
            try {
                db.close();
            } catch (Exception ignore) {
            }
        }

        return drsArrayList;
    }


    /**
     * Returns every tbl_status row whose Status equals the given text exactly, ordered by
     * EntryDateTimeNew. The shown code itself writes 'PENDING', 'DELIVERED' and 'NOT DELIVERED'.
     * Unlike getSelectedRecord, this method fills the Pincode and Address positions from columns
     * 41 and 30.
     */
    public ArrayList<UpdatedDRS> getSelectedElements(String selectedStatus) {
        // Select All Query
        ArrayList<UpdatedDRS> drsArrayList = new ArrayList<>();
        // ORDER BY compares the TEXT values of EntryDateTimeNew, so the list is in the strings'
        // sort order, the same character-by-character order as in getSelectedLastFiveDaysRecord.
        String selectQuery = "SELECT  * FROM " + TABLE_STATUS + " where Status= ? ORDER BY EntryDateTimeNew ASC " ;

        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(selectedStatus)});
            try {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {

                        Log.d("drslocaldata123", "KEY_AWB: " + cursor.getString(1));
                        Log.d("drslocaldata123", "KEY_Pincode: " + cursor.getString(41));
                        Log.d("drslocaldata123", "KEY_Pincode1: " + cursor.getString(42));
                        drsArrayList.add(new UpdatedDRS(
                                cursor.getString(20),//DrNo
                                cursor.getString(1),//RefNo
                                cursor.getString(21),//DrTo
                                cursor.getString(23),//Area
                                cursor.getString(12),//By Hub
                                "",
                                cursor.getString(3),//Status
                                cursor.getString(4),//Remerks
                                cursor.getString(5),//Other1
                                cursor.getString(6),//Other2
                                cursor.getString(8),//Status Date
                                cursor.getString(9),//Status Time
                                cursor.getString(41),
                                cursor.getString(30),
                                cursor.getString(27),//Signature Image
                                cursor.getString(26),//POD Image
                                cursor.getString(12),
                                cursor.getString(22),//Snooze
                                cursor.getString(24),//KEY_DeliveryBoyName
                                cursor.getString(25),//DeliveryType
                                cursor.getString(28),//Receiver Name
                                cursor.getString(29),//Receiver Contact
                                cursor.getString(32),//COD
                                cursor.getString(31),//ByHub name
                                cursor.getString(15),//KEY_CODCollect
                                cursor.getString(18),//KEY_CollectBank
                                cursor.getString(16),//KEY_CollectDate
                                cursor.getString(17),//KEY_CollectNo
                                cursor.getString(33),//KEY_DRSRemarks
                                cursor.getString(34),//KEY_DocType
                                cursor.getString(35),//KEY_EntryDate
                                cursor.getString(0),//KEY_EntryDateTime
                                cursor.getString(37),//KEY_EntryFor
                                cursor.getString(38),//KEY_Favor
                                cursor.getString(39),//KEY_ODAArea
                                cursor.getString(40),//KEY_Pcs
                                cursor.getString(42),//KEY_SourceType
                                cursor.getString(43),//KEY_Topay
                                cursor.getString(14),//TopayCollect
                                cursor.getString(13),//VAS
                                cursor.getString(44),//Weight
                                cursor.getString(45),
                                cursor.getString(7),
                                cursor.getString(46),
                                cursor.getString(47),
                                cursor.getString(48),
                                cursor.getString(49),
                                cursor.getString(50),
                                cursor.getString(51)

                        ));

                    } while (cursor.moveToNext());
                }
            } finally {
                try {
                    cursor.close();
                } catch (Exception ignore) {
                }
            }
        } finally {
            try {
                db.close();
            } catch (Exception ignore) {
            }
        }
        return drsArrayList;
    }


    /**
     * Returns every tbl_status row in table order, whatever its status or flags. Pincode, Address
     * and both image columns are all mapped.
     */
    public ArrayList<UpdatedDRS> getAll() {
        // Select All Query
        ArrayList<UpdatedDRS> drsArrayList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_STATUS;

        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);
            try {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {

                        drsArrayList.add(new UpdatedDRS(
                                cursor.getString(20),//DrNo
                                cursor.getString(1),//RefNo
                                cursor.getString(21),//DrTo
                                cursor.getString(23),//Area
                                cursor.getString(12),//By Hub
                                "",
                                cursor.getString(3),//Status
                                cursor.getString(4),//Remerks
                                cursor.getString(5),//Other1
                                cursor.getString(6),//Other2
                                cursor.getString(8),//Status Date
                                cursor.getString(9),//Status Time
                                cursor.getString(41),//Pincode
                                cursor.getString(30),//Address
                                cursor.getString(27),//Signature Image
                                cursor.getString(26),//POD Image
                                cursor.getString(12),
                                cursor.getString(22),//Snooze
                                cursor.getString(24),//KEY_DeliveryBoyName
                                cursor.getString(25),//DeliveryType
                                cursor.getString(28),//Receiver Name
                                cursor.getString(29),//Receiver Contact
                                cursor.getString(32),//COD
                                cursor.getString(31),//ByHub name
                                cursor.getString(15),//KEY_CODCollect
                                cursor.getString(18),//KEY_CollectBank
                                cursor.getString(16),//KEY_CollectDate
                                cursor.getString(17),//KEY_CollectNo
                                cursor.getString(33),//KEY_DRSRemarks
                                cursor.getString(34),//KEY_DocType
                                cursor.getString(35),//KEY_EntryDate
                                cursor.getString(0),//KEY_EntryDateTime
                                cursor.getString(37),//KEY_EntryFor
                                cursor.getString(38),//KEY_Favor
                                cursor.getString(39),//KEY_ODAArea
                                cursor.getString(40),//KEY_Pcs
                                cursor.getString(42),//KEY_SourceType
                                cursor.getString(43),//KEY_Topay
                                cursor.getString(14),//TopayCollect
                                cursor.getString(13),//VAS
                                cursor.getString(44),//Weight
                                cursor.getString(45),
                                cursor.getString(7),
                                cursor.getString(46),
                                cursor.getString(47),
                                cursor.getString(48),
                                cursor.getString(49),
                                cursor.getString(50),
                                cursor.getString(51)

                        ));

                    } while (cursor.moveToNext());
                }
            } finally {
                try {
                    cursor.close();
                } catch (Exception ignore) {
                }
            }
        } finally {
            try {
                db.close();
            } catch (Exception ignore) {
            }
        }
        return drsArrayList;
    }


    /**
     * Collects the rows waiting for upload: Status anything but PENDING, and dataupload '0'. For
     * example, a PENDING row marked delivered through UpdateDeliveredDRSDataNew gets dataupload
     * '0' and appears here. After UpdateDRSIsUploaded it holds '1' and drops out, and after
     * UpdateDRSImagePending it holds '2' and moves to the image-resend reader.
     */
    public ArrayList<UpdatedDRS> getSelectedElementsExceptPending(String Status, String columnName) {
        // Select All Query
        ArrayList<UpdatedDRS> drsArrayList = new ArrayList<>();
        // A row whose Status is SQL NULL fails the != test and is excluded as well. The insert
        // path stores PENDING rather than NULL, so rows written by it never fall into that case.
        String selectQuery = "SELECT  * FROM " + TABLE_STATUS + " where " + "Status != 'PENDING'" + "  AND " + KEY_DataUploaded + " == '0'";

        Log.d("Query", "getSelectedElementsExceptPending: " + selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);
            try {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {

                        drsArrayList.add(new UpdatedDRS(
                                cursor.getString(20),//DrNo
                                cursor.getString(1),//RefNo
                                cursor.getString(21),//DrTo
                                cursor.getString(23),//Area
                                cursor.getString(12),//By Hub
                                "",
                                cursor.getString(3),//Status
                                cursor.getString(4),//Remerks
                                cursor.getString(5),//Other1
                                cursor.getString(6),//Other2
                                cursor.getString(8),//Status Date
                                cursor.getString(9),//Status Time
                                cursor.getString(41),//Pincode
                                cursor.getString(30),//Address
                                cursor.getString(27),//Signature Image
                                cursor.getString(26),//POD Image
                                cursor.getString(12),
                                cursor.getString(22),//Snooze
                                cursor.getString(24),//KEY_DeliveryBoyName
                                cursor.getString(25),//DeliveryType
                                cursor.getString(28),//Receiver Name
                                cursor.getString(29),//Receiver Contact
                                cursor.getString(32),//COD
                                cursor.getString(31),//ByHub name
                                cursor.getString(15),//KEY_CODCollect
                                cursor.getString(18),//KEY_CollectBank
                                cursor.getString(16),//KEY_CollectDate
                                cursor.getString(17),//KEY_CollectNo
                                cursor.getString(33),//KEY_DRSRemarks
                                cursor.getString(34),//KEY_DocType
                                cursor.getString(35),//KEY_EntryDate
                                cursor.getString(0),//KEY_EntryDateTime
                                cursor.getString(37),//KEY_EntryFor
                                cursor.getString(38),//KEY_Favor
                                cursor.getString(39),//KEY_ODAArea
                                cursor.getString(40),//KEY_Pcs
                                cursor.getString(42),//KEY_SourceType
                                cursor.getString(43),//KEY_Topay
                                cursor.getString(14),//TopayCollect
                                cursor.getString(13),//VAS
                                cursor.getString(44),//Weight
                                cursor.getString(45),
                                cursor.getString(7),
                                cursor.getString(46),
                                cursor.getString(47),
                                cursor.getString(48),
                                cursor.getString(49),
                                cursor.getString(50),
                                cursor.getString(51)

                        ));

                    } while (cursor.moveToNext());
                }
            } finally {
                try {
                    cursor.close();
                } catch (Exception ignore) {
                }
            }
        } finally {
            try {
                db.close();
            } catch (Exception ignore) {
            }
        }
        return drsArrayList;
    }

    /**
     * Runs the same selection as getSelectedElementsExceptPending and maps rows the same way, so
     * both return equal lists for the same table state.
     */
    public ArrayList<UpdatedDRS> getSelectedElementsExceptPendingDataNotImages(String Status, String columnName) {
        // Select All Query
        ArrayList<UpdatedDRS> drsArrayList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_STATUS + " where " + "Status != 'PENDING'" + "  AND " + KEY_DataUploaded + " == '0'";

        Log.d("Query", "getSelectedElementsExceptPending: " + selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);
            try {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {

                        drsArrayList.add(new UpdatedDRS(
                                cursor.getString(20),//DrNo
                                cursor.getString(1),//RefNo
                                cursor.getString(21),//DrTo
                                cursor.getString(23),//Area
                                cursor.getString(12),//By Hub
                                "",
                                cursor.getString(3),//Status
                                cursor.getString(4),//Remerks
                                cursor.getString(5),//Other1
                                cursor.getString(6),//Other2
                                cursor.getString(8),//Status Date
                                cursor.getString(9),//Status Time
                                cursor.getString(41),//Pincode
                                cursor.getString(30),//Address
                                cursor.getString(27),//Signature Image
                                cursor.getString(26),//POD Image
                                cursor.getString(12),
                                cursor.getString(22),//Snooze
                                cursor.getString(24),//KEY_DeliveryBoyName
                                cursor.getString(25),//DeliveryType
                                cursor.getString(28),//Receiver Name
                                cursor.getString(29),//Receiver Contact
                                cursor.getString(32),//COD
                                cursor.getString(31),//ByHub name
                                cursor.getString(15),//KEY_CODCollect
                                cursor.getString(18),//KEY_CollectBank
                                cursor.getString(16),//KEY_CollectDate
                                cursor.getString(17),//KEY_CollectNo
                                cursor.getString(33),//KEY_DRSRemarks
                                cursor.getString(34),//KEY_DocType
                                cursor.getString(35),//KEY_EntryDate
                                cursor.getString(0),//KEY_EntryDateTime
                                cursor.getString(37),//KEY_EntryFor
                                cursor.getString(38),//KEY_Favor
                                cursor.getString(39),//KEY_ODAArea
                                cursor.getString(40),//KEY_Pcs
                                cursor.getString(42),//KEY_SourceType
                                cursor.getString(43),//KEY_Topay
                                cursor.getString(14),//TopayCollect
                                cursor.getString(13),//VAS
                                cursor.getString(44),//Weight
                                cursor.getString(45),
                                cursor.getString(7),
                                cursor.getString(46),
                                cursor.getString(47),
                                cursor.getString(48),
                                cursor.getString(49),
                                cursor.getString(50),
                                cursor.getString(51)

                        ));

                    } while (cursor.moveToNext());
                }
            } finally {
                try {
                    cursor.close();
                } catch (Exception ignore) {
                }
            }
        } finally {
            try {
                db.close();
            } catch (Exception ignore) {
            }
        }
        return drsArrayList;
    }

    // Get non-pending records whose images have to be resent
    public ArrayList<UpdatedDRS> getSelectedElementsExceptPendingForImageResending(String Status, String columnName) {
        // Select All Query
        ArrayList<UpdatedDRS> drsArrayList = new ArrayList<>();
        // dataupload '2' is set only by UpdateDRSImagePending, so this returns the non-pending
        // rows marked for another image attempt. UpdateDRSIsUploaded moves them on to '1', and a
        // ...New update puts them back at '0'.
        String selectQuery = "SELECT  * FROM " + TABLE_STATUS + " where " + "Status != 'PENDING'" + "  AND " + KEY_DataUploaded + " == '2'";

        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);
            try {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {

                        drsArrayList.add(new UpdatedDRS(
                                cursor.getString(20),//DrNo
                                cursor.getString(1),//RefNo
                                cursor.getString(21),//DrTo
                                cursor.getString(23),//Area
                                cursor.getString(12),//By Hub
                                "",
                                cursor.getString(3),//Status
                                cursor.getString(4),//Remerks
                                cursor.getString(5),//Other1
                                cursor.getString(6),//Other2
                                cursor.getString(8),//Status Date
                                cursor.getString(9),//Status Time
                                cursor.getString(41),//Pincode
                                cursor.getString(30),//Address
                                cursor.getString(27),//Signature Image
                                cursor.getString(26),//POD Image
                                cursor.getString(12),
                                cursor.getString(22),//Snooze
                                cursor.getString(24),//KEY_DeliveryBoyName
                                cursor.getString(25),//DeliveryType
                                cursor.getString(28),//Receiver Name
                                cursor.getString(29),//Receiver Contact
                                cursor.getString(32),//COD
                                cursor.getString(31),//ByHub name
                                cursor.getString(15),//KEY_CODCollect
                                cursor.getString(18),//KEY_CollectBank
                                cursor.getString(16),//KEY_CollectDate
                                cursor.getString(17),//KEY_CollectNo
                                cursor.getString(33),//KEY_DRSRemarks
                                cursor.getString(34),//KEY_DocType
                                cursor.getString(35),//KEY_EntryDate
                                cursor.getString(0),//KEY_EntryDateTime
                                cursor.getString(37),//KEY_EntryFor
                                cursor.getString(38),//KEY_Favor
                                cursor.getString(39),//KEY_ODAArea
                                cursor.getString(40),//KEY_Pcs
                                cursor.getString(42),//KEY_SourceType
                                cursor.getString(43),//KEY_Topay
                                cursor.getString(14),//TopayCollect
                                cursor.getString(13),//VAS
                                cursor.getString(44),//Weight
                                cursor.getString(45),
                                cursor.getString(7),
                                cursor.getString(46),
                                cursor.getString(47),
                                cursor.getString(48),
                                cursor.getString(49),
                                cursor.getString(50),
                                cursor.getString(51)

                        ));

                    } while (cursor.moveToNext());
                }
            } finally {
                try {
                    cursor.close();
                } catch (Exception ignore) {
                }
            }
        } finally {
            try {
                db.close();
            } catch (Exception ignore) {
            }
        }
        return drsArrayList;
    }

    /**
     * Works like getSelectedElementsExceptPending, but is driven by the separate datauploadWind
     * flag, so a row can be waiting here after dataupload has already reached '1'.
     */
    public ArrayList<UpdatedDRS> getSelectedElementsExceptPendingWind(String Status, String columnName) {
        // Select All Query
        ArrayList<UpdatedDRS> drsArrayList = new ArrayList<>();
        // Sorting by PODImageWind text puts rows that share a Wind image next to each other, with
        // empty values first.
        String selectQuery = "SELECT  * FROM " + TABLE_STATUS + " where " + "Status != 'PENDING'" + "  AND " + KEY_DataUploadedWind + " == '0'"+" ORDER BY PODImageWind";

        Log.d("WindQuery", "getSelectedElementsExceptPendingWind: " + selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);
            try {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {

                        drsArrayList.add(new UpdatedDRS(
                                cursor.getString(20),//DrNo
                                cursor.getString(1),//RefNo
                                cursor.getString(21),//DrTo
                                cursor.getString(23),//Area
                                cursor.getString(12),//By Hub
                                "",
                                cursor.getString(3),//Status
                                cursor.getString(4),//Remerks
                                cursor.getString(5),//Other1
                                cursor.getString(6),//Other2
                                cursor.getString(8),//Status Date
                                cursor.getString(9),//Status Time
                                cursor.getString(41),//Pincode
                                cursor.getString(30),//Address
                                cursor.getString(27),//Signature Image
                                cursor.getString(26),//POD Image
                                cursor.getString(12),
                                cursor.getString(22),//Snooze
                                cursor.getString(24),//KEY_DeliveryBoyName
                                cursor.getString(25),//DeliveryType
                                cursor.getString(28),//Receiver Name
                                cursor.getString(29),//Receiver Contact
                                cursor.getString(32),//COD
                                cursor.getString(31),//ByHub name
                                cursor.getString(15),//KEY_CODCollect
                                cursor.getString(18),//KEY_CollectBank
                                cursor.getString(16),//KEY_CollectDate
                                cursor.getString(17),//KEY_CollectNo
                                cursor.getString(33),//KEY_DRSRemarks
                                cursor.getString(34),//KEY_DocType
                                cursor.getString(35),//KEY_EntryDate
                                cursor.getString(0),//KEY_EntryDateTime
                                cursor.getString(37),//KEY_EntryFor
                                cursor.getString(38),//KEY_Favor
                                cursor.getString(39),//KEY_ODAArea
                                cursor.getString(40),//KEY_Pcs
                                cursor.getString(42),//KEY_SourceType
                                cursor.getString(43),//KEY_Topay
                                cursor.getString(14),//TopayCollect
                                cursor.getString(13),//VAS
                                cursor.getString(44),//Weight
                                cursor.getString(45),
                                cursor.getString(7),
                                cursor.getString(46),
                                cursor.getString(47),
                                cursor.getString(48),
                                cursor.getString(49),
                                cursor.getString(50),
                                cursor.getString(51)

                        ));

                    } while (cursor.moveToNext());
                }
            } finally {
                try {
                    cursor.close();
                } catch (Exception ignore) {
                }
            }
        } finally {
            try {
                db.close();
            } catch (Exception ignore) {
            }
        }
        return drsArrayList;
    }



    public ArrayList<UpdatedDRS> getSelectedElementsExceptPendingToSendImageWind(String Status, String columnName) {
        // Select All Query
        ArrayList<UpdatedDRS> drsArrayList = new ArrayList<>();
        // GROUP BY PODImageWind with SELECT * yields one row per distinct PODImageWind value, and
        // SQLite takes the other columns from one row of each group. The list therefore holds one
        // representative AWB per image, ordered by that image value. All rows with an empty
        // PODImageWind form a single group.
        String selectQuery = "SELECT  * FROM " + TABLE_STATUS + " where " + "Status != 'PENDING'" + "  AND " + KEY_DataUploadedWind + " == '0'"+" GROUP by PODImageWind ORDER by PODImageWind";

        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);
            try {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {

                        drsArrayList.add(new UpdatedDRS(
                                cursor.getString(20),//DrNo
                                cursor.getString(1),//RefNo
                                cursor.getString(21),//DrTo
                                cursor.getString(23),//Area
                                cursor.getString(12),//By Hub
                                "",
                                cursor.getString(3),//Status
                                cursor.getString(4),//Remerks
                                cursor.getString(5),//Other1
                                cursor.getString(6),//Other2
                                cursor.getString(8),//Status Date
                                cursor.getString(9),//Status Time
                                cursor.getString(41),//Pincode
                                cursor.getString(30),//Address
                                cursor.getString(27),//Signature Image
                                cursor.getString(26),//POD Image
                                cursor.getString(12),
                                cursor.getString(22),//Snooze
                                cursor.getString(24),//KEY_DeliveryBoyName
                                cursor.getString(25),//DeliveryType
                                cursor.getString(28),//Receiver Name
                                cursor.getString(29),//Receiver Contact
                                cursor.getString(32),//COD
                                cursor.getString(31),//ByHub name
                                cursor.getString(15),//KEY_CODCollect
                                cursor.getString(18),//KEY_CollectBank
                                cursor.getString(16),//KEY_CollectDate
                                cursor.getString(17),//KEY_CollectNo
                                cursor.getString(33),//KEY_DRSRemarks
                                cursor.getString(34),//KEY_DocType
                                cursor.getString(35),//KEY_EntryDate
                                cursor.getString(0),//KEY_EntryDateTime
                                cursor.getString(37),//KEY_EntryFor
                                cursor.getString(38),//KEY_Favor
                                cursor.getString(39),//KEY_ODAArea
                                cursor.getString(40),//KEY_Pcs
                                cursor.getString(42),//KEY_SourceType
                                cursor.getString(43),//KEY_Topay
                                cursor.getString(14),//TopayCollect
                                cursor.getString(13),//VAS
                                cursor.getString(44),//Weight
                                cursor.getString(45),
                                cursor.getString(7),
                                cursor.getString(46),
                                cursor.getString(47),
                                cursor.getString(48),
                                cursor.getString(49),
                                cursor.getString(50),
                                cursor.getString(51)

                        ));

                    } while (cursor.moveToNext());
                }
            } finally {
                try {
                    cursor.close();
                } catch (Exception ignore) {
                }
            }
        } finally {
            try {
                db.close();
            } catch (Exception ignore) {
            }
        }
        return drsArrayList;
    }

    /**
     * Sets datauploadWind to '1' for one AWB, which removes the row from both Wind readers while
     * leaving dataupload untouched. getReadableDatabase normally returns the same writable handle
     * the helper keeps, which is what lets this UPDATE run. An unknown AWB updates no row, and
     * true is still returned.
     */
    public boolean UpdateDRSIsUploadedWind(String awbNumber) {
        Log.d("KiranFunctionTest", "UpdateDRSIsUploadedWind: ");
        SQLiteDatabase db = this.getReadableDatabase() ;
        Log.d("awbnumber", "UpdateDRSIsUploaded: "+awbNumber);
        db.execSQL("UPDATE tbl_status SET datauploadWind="+"'1'"+" WHERE RefNo == ?", new Object[]{String.valueOf(awbNumber)});
        db.close();
        return  true;
    }
    /**
     * Returns the rows whose Status is neither DELIVERED, PENDING nor the text 'null'. These are
     * the 'NOT DELIVERED' rows written by the UpdateNotDelivered methods, plus any other status
     * text stored at insert.
     */
    public ArrayList<UpdatedDRS> getNotDeliveredElements() {
        Log.d("KiranFunctionTest", "getNotDeliveredElements: ");
        // Select All Query
        ArrayList<UpdatedDRS> drsArrayList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_STATUS + " where Status != 'DELIVERED' AND Status != 'null' AND Status != 'PENDING'" ;

        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);
            try {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {

                        drsArrayList.add(new UpdatedDRS(
                                cursor.getString(20),//DrNo
                                cursor.getString(1),//RefNo
                                cursor.getString(21),//DrTo
                                cursor.getString(23),//Area
                                cursor.getString(12),//By Hub
                                "",
                                cursor.getString(3),//Status
                                cursor.getString(4),//Remerks
                                cursor.getString(5),//Other1
                                cursor.getString(6),//Other2
                                cursor.getString(8),//Status Date
                                cursor.getString(9),//Status Time
                                cursor.getString(41),//Pincode
                                cursor.getString(30),//Address
                                cursor.getString(27),//Signature Image
                                cursor.getString(26),//POD Image
                                cursor.getString(12),
                                cursor.getString(22),//Snooze
                                cursor.getString(24),//KEY_DeliveryBoyName
                                cursor.getString(25),//DeliveryType
                                cursor.getString(28),//Receiver Name
                                cursor.getString(29),//Receiver Contact
                                cursor.getString(32),//COD
                                cursor.getString(31),//ByHub name
                                cursor.getString(15),//KEY_CODCollect
                                cursor.getString(18),//KEY_CollectBank
                                cursor.getString(16),//KEY_CollectDate
                                cursor.getString(17),//KEY_CollectNo
                                cursor.getString(33),//KEY_DRSRemarks
                                cursor.getString(34),//KEY_DocType
                                cursor.getString(35),//KEY_EntryDate
                                cursor.getString(0),//KEY_EntryDateTime
                                cursor.getString(37),//KEY_EntryFor
                                cursor.getString(38),//KEY_Favor
                                cursor.getString(39),//KEY_ODAArea
                                cursor.getString(40),//KEY_Pcs
                                cursor.getString(42),//KEY_SourceType
                                cursor.getString(43),//KEY_Topay
                                cursor.getString(14),//TopayCollect
                                cursor.getString(13),//VAS
                                cursor.getString(44),//Weight
                                cursor.getString(45),
                                cursor.getString(7),
                                cursor.getString(46),
                                cursor.getString(47),
                                cursor.getString(48),
                                cursor.getString(49),
                                cursor.getString(50),
                                cursor.getString(51)

                        ));

                    } while (cursor.moveToNext());
                }
            } finally {
                try {
                    cursor.close();
                } catch (Exception ignore) {
                }
            }
        } finally {
            try {
                db.close();
            } catch (Exception ignore) {
            }
        }
        return drsArrayList;
    }


    /**
     * Returns the rows whose Status is PENDING; any such row already differs from DELIVERED, so
     * the second test removes nothing. Both image positions are passed as empty strings, while
     * Pincode and Address come from columns 41 and 30.
     */
    public ArrayList<UpdatedDRS> getPendingElements() {
        // Select All Query
        ArrayList<UpdatedDRS> drsArrayList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_STATUS + " where Status == 'PENDING'" + " AND " + "Status != 'DELIVERED'";

        Log.d("Pending", "getPendingElements: "+selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);
            try {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {

                        Log.d("drslocaldataKiran", "KEY_EntryDateTime: " + cursor.getString(0)+ "  "+cursor.getString(1));

                        Log.d("drslocaldata", "KEY_EntryDateTime: " + cursor.getString(0));
                        Log.d("drslocaldata", "KEY_RefNo: " + cursor.getString(1));
                        Log.d("drslocaldata", "KEY_NewNo: " + cursor.getString(2));
                        Log.d("drslocaldata", "KEY_Status: " + cursor.getString(3));
                        Log.d("drslocaldata", "KEY_Remarks: " + cursor.getString(4));
                        Log.d("drslocaldata", "KEY_Other1: " + cursor.getString(5));
                        Log.d("drslocaldata", "KEY_Other2: " + cursor.getString(6));
                        Log.d("drslocaldata", "KEY_Other3: " + cursor.getString(7));
                        Log.d("drslocaldata", "KEY_StatusDate: " + cursor.getString(8));
                        Log.d("drslocaldata", "KEY_StatusTime: " + cursor.getString(9));
                        Log.d("drslocaldata", "KEY_EnterBy: " + cursor.getString(10));
                        Log.d("drslocaldata", "KEY_FromHub: " + cursor.getString(11));
                        Log.d("drslocaldata", "KEY_ByHub: " + cursor.getString(12));
                        Log.d("drslocaldata", "KEY_Vas: " + cursor.getString(13));
                        Log.d("drslocaldata", "KEY_TopayCollect: " + cursor.getString(14));
                        Log.d("drslocaldata", "KEY_CODCollect: " + cursor.getString(15));
                        Log.d("drslocaldata", "KEY_CollectDate: " + cursor.getString(16));
                        Log.d("drslocaldata", "KEY_CollectNo: " + cursor.getString(17));
                        Log.d("drslocaldata", "KEY_CollectBank: " + cursor.getString(18));
                        Log.d("drslocaldata", "KEY_CODAmount: " + cursor.getString(19));
                        Log.d("drslocaldata", "DRNo: " + cursor.getString(20));
                        Log.d("drslocaldata", "DRTo: " + cursor.getString(21));
                        Log.d("drslocaldata", "KEY_SNOOZFLAGKEY: " + cursor.getString(22));


                        drsArrayList.add(new UpdatedDRS(
                                cursor.getString(20),//DrNo
                                cursor.getString(1),//RefNo
                                cursor.getString(21),//DrTo
                                cursor.getString(23),//Area
                                cursor.getString(12),//By Hub
                                "",
                                cursor.getString(3),//Status
                                cursor.getString(4),//Remerks
                                cursor.getString(5),//Other1
                                cursor.getString(6),//Other2
                                cursor.getString(8),//Status Date
                                cursor.getString(9),//Status Tim
                                cursor.getString(41),//Pincode
                                cursor.getString(30),//Address
                                "",
                                "",
                                cursor.getString(12),
                                cursor.getString(22),//Snooze
                                cursor.getString(24),//KEY_DeliveryBoyName
                                cursor.getString(25),//DeliveryType
                                cursor.getString(28),//Receiver Name
                                cursor.getString(29),//Receiver Contact
                                cursor.getString(32),//COD
                                cursor.getString(31),//ByHub name
                                cursor.getString(15),//KEY_CODCollect
                                cursor.getString(18),//KEY_CollectBank
                                cursor.getString(16),//KEY_CollectDate
                                cursor.getString(17),//KEY_CollectNo
                                cursor.getString(33),//KEY_DRSRemarks
                                cursor.getString(34),//KEY_DocType
                                cursor.getString(35),//KEY_EntryDate
                                cursor.getString(0),//KEY_EntryDateTime
                                cursor.getString(37),//KEY_EntryFor
                                cursor.getString(38),//KEY_Favor
                                cursor.getString(39),//KEY_ODAArea
                                cursor.getString(40),//KEY_Pcs
                                cursor.getString(42),//KEY_SourceType
                                cursor.getString(43),//KEY_Topay
                                cursor.getString(14),//TopayCollect
                                cursor.getString(13),//VAS
                                cursor.getString(44),//Weight
                                cursor.getString(45),
                                cursor.getString(7),
                                cursor.getString(46),
                                cursor.getString(47),
                                cursor.getString(48),
                                cursor.getString(49),
                                cursor.getString(50),
                                cursor.getString(51)

                        ));

                    } while (cursor.moveToNext());
                }
            } finally {
                try {
                    cursor.close();
                } catch (Exception ignore) {
                }
            }
        } finally {
            try {
                db.close();
            } catch (Exception ignore) {
            }
        }
        return drsArrayList;
    }

    /**
     * Same filter and mapping as getPendingElements, but grouped so that each DR number appears
     * only once.
     */
    public ArrayList<UpdatedDRS> getDRSListPendingElements() {
        // Select All Query
        ArrayList<UpdatedDRS> drsArrayList = new ArrayList<>();
        // In SQLite, "+ DRNo" is unary plus on the column, which leaves the value unchanged, so
        // the grouping is by DRNo. Each group contributes one of its rows, so the result has one
        // entry per DR number with pending work rather than one per AWB.
        String selectQuery = "SELECT * FROM " + TABLE_STATUS + " where Status == 'PENDING'" + " AND " + "Status != 'DELIVERED' GROUP BY + DRNo";

        Log.d("Pending", "getPendingElements: "+selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);
            try {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {

                        Log.d("drslocaldataKiran", "KEY_EntryDateTime: " + cursor.getString(0)+ "  "+cursor.getString(1));

                        Log.d("drslocaldata", "KEY_EntryDateTime: " + cursor.getString(0));
                        Log.d("drslocaldata", "KEY_RefNo: " + cursor.getString(1));
                        Log.d("drslocaldata", "KEY_NewNo: " + cursor.getString(2));
                        Log.d("drslocaldata", "KEY_Status: " + cursor.getString(3));
                        Log.d("drslocaldata", "KEY_Remarks: " + cursor.getString(4));
                        Log.d("drslocaldata", "KEY_Other1: " + cursor.getString(5));
                        Log.d("drslocaldata", "KEY_Other2: " + cursor.getString(6));
                        Log.d("drslocaldata", "KEY_Other3: " + cursor.getString(7));
                        Log.d("drslocaldata", "KEY_StatusDate: " + cursor.getString(8));
                        Log.d("drslocaldata", "KEY_StatusTime: " + cursor.getString(9));
                        Log.d("drslocaldata", "KEY_EnterBy: " + cursor.getString(10));
                        Log.d("drslocaldata", "KEY_FromHub: " + cursor.getString(11));
                        Log.d("drslocaldata", "KEY_ByHub: " + cursor.getString(12));
                        Log.d("drslocaldata", "KEY_Vas: " + cursor.getString(13));
                        Log.d("drslocaldata", "KEY_TopayCollect: " + cursor.getString(14));
                        Log.d("drslocaldata", "KEY_CODCollect: " + cursor.getString(15));
                        Log.d("drslocaldata", "KEY_CollectDate: " + cursor.getString(16));
                        Log.d("drslocaldata", "KEY_CollectNo: " + cursor.getString(17));
                        Log.d("drslocaldata", "KEY_CollectBank: " + cursor.getString(18));
                        Log.d("drslocaldata", "KEY_CODAmount: " + cursor.getString(19));
                        Log.d("drslocaldata", "DRNo: " + cursor.getString(20));
                        Log.d("drslocaldata", "DRTo: " + cursor.getString(21));
                        Log.d("drslocaldata", "KEY_SNOOZFLAGKEY: " + cursor.getString(22));


                        drsArrayList.add(new UpdatedDRS(
                                cursor.getString(20),//DrNo
                                cursor.getString(1),//RefNo
                                cursor.getString(21),//DrTo
                                cursor.getString(23),//Area
                                cursor.getString(12),//By Hub
                                "",
                                cursor.getString(3),//Status
                                cursor.getString(4),//Remerks
                                cursor.getString(5),//Other1
                                cursor.getString(6),//Other2
                                cursor.getString(8),//Status Date
                                cursor.getString(9),//Status Tim
                                cursor.getString(41),//Pincode
                                cursor.getString(30),//Address
                                "",
                                "",
                                cursor.getString(12),
                                cursor.getString(22),//Snooze
                                cursor.getString(24),//KEY_DeliveryBoyName
                                cursor.getString(25),//DeliveryType
                                cursor.getString(28),//Receiver Name
                                cursor.getString(29),//Receiver Contact
                                cursor.getString(32),//COD
                                cursor.getString(31),//ByHub name
                                cursor.getString(15),//KEY_CODCollect
                                cursor.getString(18),//KEY_CollectBank
                                cursor.getString(16),//KEY_CollectDate
                                cursor.getString(17),//KEY_CollectNo
                                cursor.getString(33),//KEY_DRSRemarks
                                cursor.getString(34),//KEY_DocType
                                cursor.getString(35),//KEY_EntryDate
                                cursor.getString(0),//KEY_EntryDateTime
                                cursor.getString(37),//KEY_EntryFor
                                cursor.getString(38),//KEY_Favor
                                cursor.getString(39),//KEY_ODAArea
                                cursor.getString(40),//KEY_Pcs
                                cursor.getString(42),//KEY_SourceType
                                cursor.getString(43),//KEY_Topay
                                cursor.getString(14),//TopayCollect
                                cursor.getString(13),//VAS
                                cursor.getString(44),//Weight
                                cursor.getString(45),
                                cursor.getString(7),
                                cursor.getString(46),
                                cursor.getString(47),
                                cursor.getString(48),
                                cursor.getString(49),
                                cursor.getString(50),
                                cursor.getString(51)

                        ));

                    } while (cursor.moveToNext());
                }
            } finally {
                try {
                    cursor.close();
                } catch (Exception ignore) {
                }
            }
        } finally {
            try {
                db.close();
            } catch (Exception ignore) {
            }
        }
        return drsArrayList;
    }

    /**
     * The argument is matched against DRNo, not RefNo, and only PENDING rows count. The result
     * lists every pending AWB on that DR number in table order, with blank image fields.
     */
    public ArrayList<UpdatedDRS> getPendingElementsWithDrnumber(String AwbNumber) {
        // Select All Query
        ArrayList<UpdatedDRS> drsArrayList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_STATUS + " where DRNo == ? AND Status == 'PENDING'";
        Log.d("scan", "getPendingElementsWithAwbNumber: " + selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(AwbNumber)});
            try {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {

                        drsArrayList.add(new UpdatedDRS(
                                cursor.getString(20),//DrNo
                                cursor.getString(1),//RefNo
                                cursor.getString(21),//DrTo
                                cursor.getString(23),//Area
                                cursor.getString(12),//By Hub
                                "",
                                cursor.getString(3),//Status
                                cursor.getString(4),//Remerks
                                cursor.getString(5),//Other1
                                cursor.getString(6),//Other2
                                cursor.getString(8),//Status Date
                                cursor.getString(9),//Status Tim
                                cursor.getString(41),//Pincode
                                cursor.getString(30),//Address
                                "",
                                "",
                                cursor.getString(12),
                                cursor.getString(22),//Snooze
                                cursor.getString(24),//KEY_DeliveryBoyName
                                cursor.getString(25),//DeliveryType
                                cursor.getString(28),//Receiver Name
                                cursor.getString(29),//Receiver Contact
                                cursor.getString(32),//COD
                                cursor.getString(31),//ByHub name
                                cursor.getString(15),//KEY_CODCollect
                                cursor.getString(18),//KEY_CollectBank
                                cursor.getString(16),//KEY_CollectDate
                                cursor.getString(17),//KEY_CollectNo
                                cursor.getString(33),//KEY_DRSRemarks
                                cursor.getString(34),//KEY_DocType
                                cursor.getString(35),//KEY_EntryDate
                                cursor.getString(0),//KEY_EntryDateTime
                                cursor.getString(37),//KEY_EntryFor
                                cursor.getString(38),//KEY_Favor
                                cursor.getString(39),//KEY_ODAArea
                                cursor.getString(40),//KEY_Pcs
                                cursor.getString(42),//KEY_SourceType
                                cursor.getString(43),//KEY_Topay
                                cursor.getString(14),//TopayCollect
                                cursor.getString(13),//VAS
                                cursor.getString(44),//Weight
                                cursor.getString(45),
                                cursor.getString(7),
                                cursor.getString(46),
                                cursor.getString(47),
                                cursor.getString(48),
                                cursor.getString(49),
                                cursor.getString(50),
                                cursor.getString(51)

                        ));

                    } while (cursor.moveToNext());
                }
            } finally {
                try {
                    cursor.close();
                } catch (Exception ignore) {
                }
            }
        } finally {
            try {
                db.close();
            } catch (Exception ignore) {
            }
        }
        return drsArrayList;
    }

    /**
     * An exact RefNo match that skips DELIVERED rows. A PENDING or NOT DELIVERED AWB comes back as
     * a one-element list, and a delivered or unknown AWB as an empty list.
     */
    public ArrayList<UpdatedDRS> getPendingElementsWithAwbNumber(String AwbNumber) {
        // Select All Query
        ArrayList<UpdatedDRS> drsArrayList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_STATUS + " where RefNo = ? AND Status != 'DELIVERED'";
        Log.d("scan", "getPendingElementsWithAwbNumber: " + selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(AwbNumber)});
            try {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {

                        drsArrayList.add(new UpdatedDRS(
                                cursor.getString(20),//DrNo
                                cursor.getString(1),//RefNo
                                cursor.getString(21),//DrTo
                                cursor.getString(23),//Area
                                cursor.getString(12),//By Hub
                                "",
                                cursor.getString(3),//Status
                                cursor.getString(4),//Remerks
                                cursor.getString(5),//Other1
                                cursor.getString(6),//Other2
                                cursor.getString(8),//Status Date
                                cursor.getString(9),//Status Tim
                                cursor.getString(41),//Pincode
                                cursor.getString(30),//Address
                                "",
                                "",
                                cursor.getString(12),
                                cursor.getString(22),//Snooze
                                cursor.getString(24),//KEY_DeliveryBoyName
                                cursor.getString(25),//DeliveryType
                                cursor.getString(28),//Receiver Name
                                cursor.getString(29),//Receiver Contact
                                cursor.getString(32),//COD
                                cursor.getString(31),//ByHub name
                                cursor.getString(15),//KEY_CODCollect
                                cursor.getString(18),//KEY_CollectBank
                                cursor.getString(16),//KEY_CollectDate
                                cursor.getString(17),//KEY_CollectNo
                                cursor.getString(33),//KEY_DRSRemarks
                                cursor.getString(34),//KEY_DocType
                                cursor.getString(35),//KEY_EntryDate
                                cursor.getString(0),//KEY_EntryDateTime
                                cursor.getString(37),//KEY_EntryFor
                                cursor.getString(38),//KEY_Favor
                                cursor.getString(39),//KEY_ODAArea
                                cursor.getString(40),//KEY_Pcs
                                cursor.getString(42),//KEY_SourceType
                                cursor.getString(43),//KEY_Topay
                                cursor.getString(14),//TopayCollect
                                cursor.getString(13),//VAS
                                cursor.getString(44),//Weight
                                cursor.getString(45),
                                cursor.getString(7),
                                cursor.getString(46),
                                cursor.getString(47),
                                cursor.getString(48),
                                cursor.getString(49),
                                cursor.getString(50),
                                cursor.getString(51)

                        ));

                    } while (cursor.moveToNext());
                }
            } finally {
                try {
                    cursor.close();
                } catch (Exception ignore) {
                }
            }
        } finally {
            try {
                db.close();
            } catch (Exception ignore) {
            }
        }
        return drsArrayList;
    }


    /**
     * Counts tbl_status rows by running SELECT * and reading getCount, which walks the whole
     * result. The int count is widened to long. Only the cursor is closed, and the handle stays
     * with the helper.
     */
    public long getDRSCount() {
        String countQuery = "SELECT * FROM " + TABLE_STATUS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Counts tbl_reason rows in the same way, so it reflects any duplicates left by repeated
     * insert_datain_table_reason calls.
     */
    public long getRemarkCount() {
        String countQuery = "SELECT * FROM " + TABLE_REASON;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Counts rows whose Status is exactly 'DELIVERED', whatever their upload flags;
     * deleteDeliveredData lowers this count once those rows reach dataupload '1'.
     */
    public long getDeliveredCounts() {
        String countQuery = "SELECT * FROM " + TABLE_STATUS + " WHERE Status == 'DELIVERED'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Counts rows outside DELIVERED and PENDING. This is the set getNotDeliveredElements lists,
     * except that this query does not also exclude the text 'null'.
     */
    public long getNotDeliveredCounts() {
        String countQuery = "SELECT * FROM " + TABLE_STATUS + " WHERE Status != 'DELIVERED' AND Status != 'PENDING' ";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Counts PENDING rows, matching the size of getPendingElements for the same table state.
     */
    public long getPendingCounts() {
        String countQuery = "SELECT * FROM " + TABLE_STATUS + " WHERE Status == 'PENDING'" + " AND " + "Status != 'DELIVERED'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Only logs the tbl_reason row count and returns nothing; insert_datain_table_reason calls it
     * after its inserts.
     */
    public void getReasonCounts() {
        String countQuery = "SELECT * FROM " + TABLE_REASON;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        Log.d("DELETE", "getReasonCounts: " + cursor.getCount());
        cursor.close();
    }

    /**
     * Returns true when the AWB's row has Snooze '1'. RefNo is UNIQUE, so the count is 0 or 1, and
     * the count==1 test holds exactly when the row exists and is snoozed. An unknown AWB gives
     * false.
     */
    public boolean getSnooze(String awbNumber) {

        String selectQuery = "SELECT Snooze FROM " + TABLE_STATUS + " WHERE RefNo" + " == ?" + " AND Snooze == '1'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(awbNumber)});
        Log.d("localdatabasecount", "getSnoozeCount: " + cursor.getCount());
        if(cursor.getCount()==1){
            cursor.close();
            return true;
        }else{
            cursor.close();
            return false;
        }


    }

    /**
     * Counts snoozed rows of every status. Each of the four status-update methods writes Snooze
     * '0', so a row drops out of this count once a result is recorded.
     */
    public long getSnoozeCount() {
        String countQuery = "SELECT * FROM " + TABLE_STATUS + " WHERE Snooze == '1'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        Log.d("localdatabasecount", "getSnoozeCount: " + count);
        cursor.close();
        return count;
    }

    /**
     * Marks one AWB's row as uploaded by setting dataupload to '1'. This takes it out of
     * getSelectedElementsExceptPending and the other dataupload readers, and makes a DELIVERED row
     * eligible for deleteDeliveredData.
     */
    public boolean UpdateDRSIsUploaded(String awbNumber) {
        Log.d("KiranFunctionTest", "UpdateDRSIsUploaded: ");
        SQLiteDatabase db = this.getReadableDatabase() ;
        Log.d("awbnumber", "UpdateDRSIsUploaded: "+awbNumber);
        db.execSQL("UPDATE tbl_status SET dataupload="+"'1'"+" WHERE RefNo == ?", new Object[]{String.valueOf(awbNumber)});
        db.close();
        return  true;
    }
    /**
     * Sets dataupload to '2' for one AWB, which moves the row from the '0' upload readers to
     * getSelectedElementsExceptPendingForImageResending.
     */
    public boolean UpdateDRSImagePending(String awbNumber) {
        Log.d("KiranFunctionTest", "UpdateDRSImagePending: ");
        SQLiteDatabase db = this.getReadableDatabase();
        Log.d("Dashboard", "In Function");
        Log.d("awbnumber", "UpdateDRSIsUploaded: " + awbNumber);
        db.execSQL("UPDATE tbl_status SET dataupload=" + "'2'" + " WHERE RefNo == ?", new Object[]{String.valueOf(awbNumber)});
        db.close();
        return true;
    }

    /**
     * Sets Snooze '1' for one AWB, so getSnooze returns true for it and getSnoozeCount includes
     * it, until a status update or UpdateDRSUnSnooze writes '0' again.
     */
    public boolean UpdateDRSSnooze(String awbNumber) {

        SQLiteDatabase db = this.getReadableDatabase();
        Log.d("awbnumber", "UpdateDRSSnooze: "+awbNumber);
        db.execSQL("UPDATE tbl_status SET Snooze="+"'1'"+" WHERE RefNo == ?", new Object[]{String.valueOf(awbNumber)});
        db.close();
        return  true;
    }

    /**
     * Writes Snooze '0' for one AWB. On a row that is already unsnoozed, or on an unknown AWB, the
     * UPDATE changes nothing and true is still returned.
     */
    public boolean UpdateDRSUnSnooze(String awbNumber) {

        SQLiteDatabase db = this.getReadableDatabase();
        Log.d("awbnumber", "UpdateDRSSnooze: "+awbNumber);
        db.execSQL("UPDATE tbl_status SET Snooze="+"'0'"+" WHERE RefNo == ?", new Object[]{String.valueOf(awbNumber)});
        db.close();
        return  true;
    }

    /**
     * Marks one AWB DELIVERED using delivery details staged in Shared_Preferences under the
     * Upadte... keys, plus EnterBy from reg_id. It does not touch dataupload or datauploadWind, so
     * whether an upload reader picks the row depends on the flag it already held. CollectBank is
     * set to a single space.
     */
    public boolean UpdateDeliveredDRSData(String awbNumber) {
        Log.d("KiranFunctionTest", "UpdateDeliveredDRSData: ");
        SQLiteDatabase db = this.getReadableDatabase();
        Log.d("awbnumber", "UpdateDRSSnooze: "+awbNumber);
        // TopayCollect and CODCollect each appear twice in the SET list, and SQLite applies only
        // the rightmost assignment of a repeated column. TopayCollect therefore ends up with the
        // UpadteTopayCollect value and CODCollect with UpadteCODAmount, while the UpadteAmount and
        // UpadteCollectedAmount values bound earlier are discarded. The bind values line up with
        // the ? marks by position.
        db.execSQL("UPDATE tbl_status SET " +
                "Status = 'DELIVERED' " +
                ", ReceiverContact = ?" +
                " , Other2 = ?" +
                " , ReceiverName = ?" +
                " , StatusDate = ?" +
                " , Address = ?" +
                " , StatusTime = ?" +
                " , EnterBy = ?" +
                " , VAS = ?" +
                " , Favor = ?" +
                " , TopayCollect = ?" +
                " , CODCollect = ?" +
                " , CollectDate = ?" +
                " , TopayCollect = ?" +
                " , CODCollect = ?" +
                " , COD = ?" +
                " , DelType = ?" +
                " , CollectNo = ?" +
                " , Other3 = ?" +
                " , CollectBank = ' '" +
                " , PODImage = ?" +
                " , SignatureImage = ?" +
                " , Snooze = '0' " +
                " WHERE RefNo == ?",
                new Object[]{
                        String.valueOf(Shared_Preferences.getPrefs(context, "UpadteReceiverNumber")),
                        String.valueOf(Shared_Preferences.getPrefs(context, "UpadteReletionaship")),
                        String.valueOf(Shared_Preferences.getPrefs(context, "UpadteReceiverName")),
                        String.valueOf(Shared_Preferences.getPrefs(context, "UpadteDeliveryDate")),
                        String.valueOf(Shared_Preferences.getPrefs(context, "UpadteAddress")),
                        String.valueOf(Shared_Preferences.getPrefs(context, "UpadteDeliveryTime")),
                        String.valueOf(Shared_Preferences.getPrefs(context, "reg_id")),
                        String.valueOf(Shared_Preferences.getPrefs(context, "UpadteVasType")),
                        String.valueOf(Shared_Preferences.getPrefs(context, "UpadteInfavor")),
                        String.valueOf(Shared_Preferences.getPrefs(context, "UpadteAmount")),
                        String.valueOf(Shared_Preferences.getPrefs(context, "UpadteCollectedAmount")),
                        String.valueOf(Shared_Preferences.getPrefs(context, "UpadteColletedDate")),
                        String.valueOf(Shared_Preferences.getPrefs(context, "UpadteTopayCollect")),
                        String.valueOf(Shared_Preferences.getPrefs(context, "UpadteCODAmount")),
                        String.valueOf(Shared_Preferences.getPrefs(context, "UpadteCOD")),
                        String.valueOf(Shared_Preferences.getPrefs(context, "UpadteDeliveryType")),
                        String.valueOf(Shared_Preferences.getPrefs(context, "collectno")),
                        String.valueOf(Shared_Preferences.getPrefs(context, "UpadteOther3")),
                        String.valueOf(Shared_Preferences.getPrefs(context, "UpadtePODIMAGE")),
                        String.valueOf(Shared_Preferences.getPrefs(context, "UpadteSignature")),
                        String.valueOf(awbNumber)
                });
        // The database is closed before the preference removals, which need no database access.
        db.close();


        // Only the signature and POD image keys are removed afterwards. The other Upadte...
        // preferences stay in place and would be read again by the next call.
        Shared_Preferences.removePref(context, "UpadteSignature");
        Shared_Preferences.removePref(context, "UpadtePODIMAGE");



        return  true;
    }


    /**
     * Applies a batch of delivered results, one UPDATE per list entry, each matched by RefNo.
     * Every value comes from the UpdatedDRS except EnterBy, which comes from the UserID
     * preference. dataupload, datauploadWind and Snooze are reset to '0', so each updated row
     * reappears in the upload and Wind readers. Each UPDATE commits on its own, so an exception
     * partway through keeps the rows already processed.
     */
    public boolean UpdateDeliveredDRSDataNew(ArrayList<UpdatedDRS> list) {
        Log.d("KiranFunctionTest", "UpdateDeliveredDRSDataNew: ");
        Log.d("Qwerty", "UpdateDeliveredDRSDataNew: "+list.size());
        SQLiteDatabase db = this.getReadableDatabase() ;
        for (int i = 0; i < list.size(); i++) {

            Log.d("awbnumber", "UpdateDRSSnooze: " + list.get(i).getAwbNo());
            Log.d("DateNewFormat", "UploadData:Database "+list.get(i).getStatusDate());
            Log.d("DateNewFormat", "UploadData:getCollectBank "+list.get(i).getCollectBank());


            // Unlike UpdateDeliveredDRSData, this also writes ByHub, Pincode, CollectBank,
            // PODImageWind, latitude and longitude. The repeated TopayCollect and CODCollect
            // assignments bind the same getters twice, so the rightmost-wins rule gives the same
            // result either way. A list entry whose AWB is not in the table updates no row.
            db.execSQL("UPDATE tbl_status SET " +
                    "Status = 'DELIVERED' " +
                    ", ReceiverContact = ?" +
                    " , Other2 = ?" +
                    " , ReceiverName = ?" +
                    " , StatusDate = ?" +
                    " , Address = ?" +
                    " , ByHub = ?" +
                    " , StatusTime = ?" +
                    " , Pincode = ?" +
                    " , EnterBy = ?" +
                    " , VAS = ?" +
                    " , Favor = ?" +
                    " , TopayCollect = ?" +
                    " , CODCollect = ?" +
                    " , CollectDate = ?" +
                    " , TopayCollect = ?" +
                    " , CODCollect = ?" +
                    " , COD = ?" +
                    " , DelType = ?" +
                    " , CollectNo = ?" +
                    " , Other3 = ?" +
                    " , CollectBank = ?" +
                    " , PODImage = ?" +
                    " , PODImageWind = ?" +
                    " , SignatureImage = ?" +
                    " , latitude = ?" +
                    " , longitude = ?" +
                    " , dataupload = '0' " +
                    " , datauploadWind = '0' " +
                    " , Snooze = '0' " +
                    " WHERE RefNo == ?",
                    new Object[]{
                            String.valueOf(list.get(i).getReceiverContact()),
                            String.valueOf(list.get(i).getOther2()),
                            String.valueOf(list.get(i).getReceiverName()),
                            String.valueOf(list.get(i).getStatusDate()),
                            String.valueOf(list.get(i).getAddress()),
                            String.valueOf(list.get(i).getByHub()),
                            String.valueOf(list.get(i).getStatusTime()),
                            String.valueOf(list.get(i).getPincode()),
                            String.valueOf(Shared_Preferences.getPrefs(context, "UserID")),
                            String.valueOf(list.get(i).getVAS()),
                            String.valueOf(list.get(i).getFavor()),
                            String.valueOf(list.get(i).getTopayCollect()),
                            String.valueOf(list.get(i).getCODCollect()),
                            String.valueOf(list.get(i).getCollectDate()),
                            String.valueOf(list.get(i).getTopayCollect()),
                            String.valueOf(list.get(i).getCODCollect()),
                            String.valueOf(list.get(i).getCOD()),
                            String.valueOf(list.get(i).getDelType()),
                            String.valueOf(list.get(i).getCollectNo()),
                            String.valueOf(list.get(i).getOther3()),
                            String.valueOf(list.get(i).getCollectBank()),
                            String.valueOf(list.get(i).getPODUrl()),
                            String.valueOf(list.get(i).getPODUrlWind()),
                            String.valueOf(list.get(i).getSignatureUrl()),
                            String.valueOf(list.get(i).getLatitude()),
                            String.valueOf(list.get(i).getLongitude()),
                            String.valueOf(list.get(i).getAwbNo())
                    });

        }
        db.close();


        // The two staged preference keys are removed here as well, even though this method takes
        // its values from the list.
        Shared_Preferences.removePref(context, "UpadteSignature");
        Shared_Preferences.removePref(context, "UpadtePODIMAGE");



        return  true;
    }


    /**
     * Marks one AWB NOT DELIVERED from preferences. Remarks comes from UpadteReason, the date and
     * time from the delivery keys, EnterBy from reg_id, and VAS and PODImage from their keys.
     * Snooze is cleared, but the upload flags and the staged preferences are left as they were.
     */
    public boolean UpdateNotDeliveredDRSData(String awbNumber) {

        SQLiteDatabase db = this.getReadableDatabase();
        Log.d("awbnumber", "UpdateDRSSnooze: "+awbNumber);
        db.execSQL("UPDATE tbl_status SET Status = 'NOT DELIVERED' " +
                " , Remarks = ? " +
                " , StatusDate = ?" +
                " , StatusTime = ?" +
                " , EnterBy = ?" +
                " , VAS = ?" +
                " , PODImage = ?" +
                " , Snooze = '0' " +
                " WHERE RefNo == ?",
                new Object[]{
                        String.valueOf(Shared_Preferences.getPrefs(context, "UpadteReason")),
                        String.valueOf(Shared_Preferences.getPrefs(context, "UpadteDeliveryDate")),
                        String.valueOf(Shared_Preferences.getPrefs(context, "UpadteDeliveryTime")),
                        String.valueOf(Shared_Preferences.getPrefs(context, "reg_id")),
                        String.valueOf(Shared_Preferences.getPrefs(context, "UpadteVasType")),
                        String.valueOf(Shared_Preferences.getPrefs(context, "UpadtePODIMAGE")),
                        String.valueOf(awbNumber)
                });
        db.close();

        return  true;
    }

    /**
     * Batch form that takes each value from the UpdatedDRS. It records the remark, new remark and
     * sub-remark, pincode, CollectBank, location and both image fields. Both upload flags and
     * Snooze are reset to '0', and EnterBy comes from UserID. Afterwards the row appears in
     * getNotDeliveredElements and in the '0' upload readers.
     */
    public boolean UpdateNotDeliveredDRSDataNew(ArrayList<UpdatedDRS> list) {

        Log.d("KiranFunctionTest", "UpdateNotDeliveredDRSDataNew: ");
        SQLiteDatabase db = this.getReadableDatabase();
        for (int i = 0; i < list.size(); i++) {
            Log.d("awbnumber", "UpdateDRSSnooze: " + list.get(i).getAwbNo());
            Log.d("awbnumber", "NDR Image: " + list.get(i).getPODUrlWind());
            db.execSQL("UPDATE tbl_status SET Status = 'NOT DELIVERED' " +
                    " , Remarks = ? " +
                    " , StatusDate = ?" +
                    " , StatusTime = ?" +
                    " , EnterBy = ?" +
                    " , VAS = ?" +
                    " , newRemark = ?" +
                    " , Pincode = ?" +
                    " , newSubRemark = ?" +
                    " , CollectBank = ?" +
                    " , latitude = ?" +
                    " , longitude = ?" +
                    " , PODImage = ?" +
                    " , PODImageWind = ?" +
                    " , dataupload = '0' " +
                    " , datauploadWind = '0' " +
                    " , Snooze = '0' " +
                    " WHERE RefNo == ?",
                    new Object[]{
                            String.valueOf(list.get(i).getRemarks()),
                            String.valueOf(list.get(i).getStatusDate()),
                            String.valueOf(list.get(i).getStatusTime()),
                            String.valueOf(Shared_Preferences.getPrefs(context, "UserID")),
                            String.valueOf(list.get(i).getVAS()),
                            String.valueOf(list.get(i).getNewRemark()),
                            String.valueOf(list.get(i).getPincode()),
                            String.valueOf(list.get(i).getNewSubRemark()),
                            String.valueOf(list.get(i).getCollectBank()),
                            String.valueOf(list.get(i).getLatitude()),
                            String.valueOf(list.get(i).getLongitude()),
                            String.valueOf(list.get(i).getPODUrl()),
                            String.valueOf(list.get(i).getPODUrlWind()),
                            String.valueOf(list.get(i).getAwbNo())
                    });
        }

        db.close();

        return  true;
    }




    /**
     * Empties tbl_status only, leaving tbl_reason and tbl_drs with their rows. Every list reader
     * returns an empty list until insert_datain_table_status runs again.
     */
    public boolean deleteAllTableData(){
        Log.d("DTdelete", "deleteAllTableData: ");
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ TABLE_STATUS);

        db.close();
        return true;

    }


    /**
     * Empties tbl_reason only, so a following insert_datain_table_reason starts from an empty
     * table instead of adding duplicates.
     */
    public boolean deleteTableData(){

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ TABLE_REASON);

        db.close();
        return true;

    }

    /**
     * Deletes the row whose RefNo equals currentAWB, whatever its status or upload flags, so a
     * result for that AWB that has not been uploaded is discarded too.
     */
    public void deleteDataAsPerAWBNumber(String currentAWB){

        SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("delete from " + TABLE_STATUS+" WHERE RefNo = ?", new Object[]{String.valueOf(currentAWB)});

            db.close();


    }

    public void deleteDeliveredData(){

        SQLiteDatabase db = this.getWritableDatabase();
        // This deletes the delivered tbl_status rows already uploaded (dataupload '1'). Rows still
        // waiting for upload ('0' or '2') and every other status stay.
        db.execSQL("delete from " + TABLE_STATUS+" WHERE dataupload = '1' AND Status = 'DELIVERED'");

        db.close();

    }

    /**
     * Clears all three tables using delete with a null where clause, which keeps the schema.
     * Unlike onUpgrade, nothing is dropped or recreated.
     */
    public boolean deleteAllTableDataWhileLogin(){

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_REASON, null, null);
        db.delete(TABLE_STATUS, null, null);
        db.delete(TABLE_DRS, null, null);

        db.close();
        return true;

    }


    /**
     * Searches PENDING rows by partial AWB. The mapping passes empty strings for Pincode, Address
     * and both images, so those fields are blank in search results even when the table holds them.
     */
    public  ArrayList<UpdatedDRS> getPendingElements_search(String AwbNumber) {
        // Select All Query
        ArrayList<UpdatedDRS> drsArrayList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_STATUS + " where RefNo LIKE ?" + "  AND Status == 'PENDING'" + " AND " + "Status != 'DELIVERED'";

        SQLiteDatabase db = this.getReadableDatabase();
        try {
            // The argument is wrapped in % on both sides and bound, so it matches anywhere in
            // RefNo: "123" finds "A1234" and "91230". A % or _ in the input acts as a LIKE
            // wildcard, and SQLite's LIKE ignores case for ASCII letters by default.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + AwbNumber + "%"});
            try {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {


                        Log.d("drslocaldata1234", "KEY_EntryDateTime: " + cursor.getString(36));

                        drsArrayList.add(new UpdatedDRS(
                                cursor.getString(20),//DrNo
                                cursor.getString(1),//RefNo
                                cursor.getString(21),//DrTo
                                cursor.getString(23),//Area
                                cursor.getString(12),//By Hub
                                "",
                                cursor.getString(3),//Status
                                cursor.getString(4),//Remerks
                                cursor.getString(5),//Other1
                                cursor.getString(6),//Other2
                                cursor.getString(8),//Status Date
                                cursor.getString(9),//Status Time
                                "",
                                "",
                                "",//Signature Image
                                "",//POD Image
                                cursor.getString(12),
                                cursor.getString(22),//Snooze
                                cursor.getString(24),//KEY_DeliveryBoyName
                                cursor.getString(25),//DeliveryType
                                cursor.getString(28),//Receiver Name
                                cursor.getString(29),//Receiver Contact
                                cursor.getString(32),//COD
                                cursor.getString(31),//ByHub name
                                cursor.getString(15),//KEY_CODCollect
                                cursor.getString(18),//KEY_CollectBank
                                cursor.getString(16),//KEY_CollectDate
                                cursor.getString(17),//KEY_CollectNo
                                cursor.getString(33),//KEY_DRSRemarks
                                cursor.getString(34),//KEY_DocType
                                cursor.getString(35),//KEY_EntryDate
                                cursor.getString(0),//KEY_EntryDateTime
                                cursor.getString(37),//KEY_EntryFor
                                cursor.getString(38),//KEY_Favor
                                cursor.getString(39),//KEY_ODAArea
                                cursor.getString(40),//KEY_Pcs
                                cursor.getString(42),//KEY_SourceType
                                cursor.getString(43),//KEY_Topay
                                cursor.getString(14),//TopayCollect
                                cursor.getString(13),//VAS
                                cursor.getString(44),//Weight
                                cursor.getString(45),
                                cursor.getString(7),
                                cursor.getString(46),
                                cursor.getString(47),
                                cursor.getString(48),
                                cursor.getString(49),
                                cursor.getString(50),
                                cursor.getString(51)

                        ));

                    } while (cursor.moveToNext());
                }
            } finally {
                try {
                    cursor.close();
                } catch (Exception ignore) {
                }
            }
        } finally {
            try {
                db.close();
            } catch (Exception ignore) {
            }
        }
        return drsArrayList;
    }


    /**
     * Partial-AWB search over DELIVERED rows. Both image fields are mapped, while Pincode and
     * Address are passed as empty strings.
     */
    public ArrayList<UpdatedDRS> getSelectedElements_serach(String query) {

        // Select All Query
        ArrayList<UpdatedDRS> drsArrayList = new ArrayList<>();

        String selectQuery = "SELECT  * FROM " + TABLE_STATUS + " where " + "Status" + "= 'DELIVERED'" +" AND RefNo LIKE ?" ;

        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + query + "%"});
            try {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        drsArrayList.add(new UpdatedDRS(
                                cursor.getString(20),//DrNo
                                cursor.getString(1),//RefNo
                                cursor.getString(21),//DrTo
                                cursor.getString(23),//Area
                                cursor.getString(12),//By Hub
                                "",
                                cursor.getString(3),//Status
                                cursor.getString(4),//Remerks
                                cursor.getString(5),//Other1
                                cursor.getString(6),//Other2
                                cursor.getString(8),//Status Date
                                cursor.getString(9),//Status Time
                                "",
                                "",
                                cursor.getString(27),//Signature Image
                                cursor.getString(26),//POD Image
                                cursor.getString(12),
                                cursor.getString(22),//Snooze
                                cursor.getString(24),//KEY_DeliveryBoyName
                                cursor.getString(25),//DeliveryType
                                cursor.getString(28),//Receiver Name
                                cursor.getString(29),//Receiver Contact
                                cursor.getString(32),//COD
                                cursor.getString(31),//ByHub name
                                cursor.getString(15),//KEY_CODCollect
                                cursor.getString(18),//KEY_CollectBank
                                cursor.getString(16),//KEY_CollectDate
                                cursor.getString(17),//KEY_CollectNo
                                cursor.getString(33),//KEY_DRSRemarks
                                cursor.getString(34),//KEY_DocType
                                cursor.getString(35),//KEY_EntryDate
                                cursor.getString(0),//KEY_EntryDateTime
                                cursor.getString(37),//KEY_EntryFor
                                cursor.getString(38),//KEY_Favor
                                cursor.getString(39),//KEY_ODAArea
                                cursor.getString(40),//KEY_Pcs
                                cursor.getString(42),//KEY_SourceType
                                cursor.getString(43),//KEY_Topay
                                cursor.getString(14),//TopayCollect
                                cursor.getString(13),//VAS
                                cursor.getString(44),//Weight
                                cursor.getString(45),
                                cursor.getString(7),
                                cursor.getString(46),
                                cursor.getString(47),
                                cursor.getString(48),
                                cursor.getString(49),
                                cursor.getString(50),
                                cursor.getString(51)

                        ));


                    } while (cursor.moveToNext());
                }
            } finally {
                try {
                    cursor.close();
                } catch (Exception ignore) {
                }
            }
        } finally {
            try {
                db.close();
            } catch (Exception ignore) {
            }
        }
        return drsArrayList;


    }

    /**
     * Partial-AWB search over rows that are neither DELIVERED nor PENDING, using the same mapping
     * as the delivered search.
     */
    public ArrayList<UpdatedDRS> getNotDeliveredElements_Search(String query) {

        // Select All Query
        ArrayList<UpdatedDRS> drsArrayList = new ArrayList<>();

        String selectQuery = "SELECT  * FROM " + TABLE_STATUS + " where " + "Status != 'DELIVERED'" + " AND " + "Status != 'PENDING' " + " AND RefNo LIKE ?";

        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + query + "%"});
            try {
                // looping through all rows and adding to list
                if (cursor.moveToFirst()) {
                    do {
                        drsArrayList.add(new UpdatedDRS(
                                cursor.getString(20),//DrNo
                                cursor.getString(1),//RefNo
                                cursor.getString(21),//DrTo
                                cursor.getString(23),//Area
                                cursor.getString(12),//By Hub
                                "",
                                cursor.getString(3),//Status
                                cursor.getString(4),//Remerks
                                cursor.getString(5),//Other1
                                cursor.getString(6),//Other2
                                cursor.getString(8),//Status Date
                                cursor.getString(9),//Status Time
                                "",
                                "",
                                cursor.getString(27),//Signature Image
                                cursor.getString(26),//POD Image
                                cursor.getString(12),
                                cursor.getString(22),//Snooze
                                cursor.getString(24),//KEY_DeliveryBoyName
                                cursor.getString(25),//DeliveryType
                                cursor.getString(28),//Receiver Name
                                cursor.getString(29),//Receiver Contact
                                cursor.getString(32),//COD
                                cursor.getString(31),//ByHub name
                                cursor.getString(15),//KEY_CODCollect
                                cursor.getString(18),//KEY_CollectBank
                                cursor.getString(16),//KEY_CollectDate
                                cursor.getString(17),//KEY_CollectNo
                                cursor.getString(33),//KEY_DRSRemarks
                                cursor.getString(34),//KEY_DocType
                                cursor.getString(35),//KEY_EntryDate
                                cursor.getString(0),//KEY_EntryDateTime
                                cursor.getString(37),//KEY_EntryFor
                                cursor.getString(38),//KEY_Favor
                                cursor.getString(39),//KEY_ODAArea
                                cursor.getString(40),//KEY_Pcs
                                cursor.getString(42),//KEY_SourceType
                                cursor.getString(43),//KEY_Topay
                                cursor.getString(14),//TopayCollect
                                cursor.getString(13),//VAS
                                cursor.getString(44),//Weight
                                cursor.getString(45),
                                cursor.getString(7),
                                cursor.getString(46),
                                cursor.getString(47),
                                cursor.getString(48),
                                cursor.getString(49),
                                cursor.getString(50),
                                cursor.getString(51)

                        ));


                    } while (cursor.moveToNext());
                }
            } finally {
                try {
                    cursor.close();
                } catch (Exception ignore) {
                }
            }
        } finally {
            try {
                db.close();
            } catch (Exception ignore) {
            }
        }
        return drsArrayList;


    }

}
