/*
 * Stores queued report records in one SQLite table and hands them out for sending. Rows with
 * rp_time 0 are unsent. getSendList reads them in capped batches, and updateRecords stamps a batch
 * with its send time after a successful upload, after which the manager deletes every stamped row.
 * saveRecord first tries an update by id and inserts only when no row matched, letting the
 * database assign the id.
 */
package com.tencent.mtd_sdk.report;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.mtd_sdk.log.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReportDatabase extends SQLiteOpenHelper {

    /**
     * Table and column names are package-visible so ReportManager can delete sent rows directly,
     * with a raw condition on rpTime.
     */
    static final String rpTbName = "rp_tb";
    static final String rpId = "id";
    static final String rpBizId = "rp_id";
    static final String rpTime = "rp_time";
    static final String rpData = "rp_data";

    /**
     * The schema version is fixed at 1, so onUpgrade runs only if this number is raised. onCreate
     * builds the table the first time the database is opened.
     */
    public ReportDatabase(Context context, String dataName) {
        super(context, dataName, null, 1);
    }

    /**
     * 查询未上报的数据并转换为上报对象数组
     *
     * @return 上报对象数组
     */
    List<ReportRecord> getSendList() {
        List<ReportRecord> sendList = new ArrayList<>();
        ReportRecord report;
        // Only unsent rows (rp_time 0) are selected, at most 10000 per read, with no explicit
        // order.
        String sql = "SELECT * FROM " + rpTbName + " where " + rpTime + " = 0" + " LIMIT 10000";
        Cursor cursor = this.getReadableDatabase().rawQuery(sql, null);
        if (cursor != null) {
            try {
                // On an empty result moveToFirst leaves the cursor after the last row, so the loop
                // body never runs. An exception in the middle of the read keeps the records
                // already collected.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    report = new ReportRecord();
                    report.recordId = cursor.getInt(cursor.getColumnIndex(rpId));
                    report.reportId = cursor.getInt(cursor.getColumnIndex(rpBizId));
                    report.reportTime = cursor.getLong(cursor.getColumnIndex(rpTime));
                    report.reportData = cursor.getString(cursor.getColumnIndex(rpData));
                    sendList.add(report);
                    cursor.moveToNext();
                }
            } catch (Exception e) {
                // do nothing
            } finally {
                try {
                    cursor.close();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
        if (sendList.size() > 0) {
            // 总数据量超过3M后不再加入
            int totalLength = 0;
            Iterator<ReportRecord> iterator = sendList.iterator();
            while (iterator.hasNext()) {
                try {
                    ReportRecord reportRecord = iterator.next();
                    byte[] data = reportRecord.reportData.getBytes();
                    // Caps the batch at 3 MB (3145728 bytes) of payload text. The first record is
                    // always kept whatever its size, and only records that would overflow are
                    // skipped. Example: payloads of 2 MB, 2 MB and 0.5 MB give totals of 2 MB
                    // (kept), 4 MB (removed) and 2.5 MB (kept).
                    if (totalLength > 0 && totalLength + (data.length) > 3 * 1024 * 1024) {
                        iterator.remove();
                    } else {
                        totalLength += data.length;
                    }
                } catch (Exception e) {
                    LogUtils.newBuilder("调用统一上报|")
                            .append("getSendList")
                            .append("|")
                            .append("组装上报协议转换错误：")
                            .append(e.getMessage())
                            .toString();
                }
            }
            LogUtils.newBuilder("调用统一上报|")
                    .append("getSendList")
                    .append("|")
                    .append("sendList.size()=")
                    .append(sendList.size())
                    .append(", totalLength=")
                    .append(totalLength)
                    .toString();
            for (ReportRecord reportRecord : sendList) {
                reportRecord.toString();
            }
        }
        return sendList;
    }

    /**
     * 把list中所有数据更新一下时间戳
     *
     * @param records 数据数组
     */
    public int updateRecords(List<ReportRecord> records) {
        int total = 0;
        // An empty list returns 0 without opening the database.
        if (records.isEmpty()) return total;
        SQLiteDatabase database = getWritableDatabase();
        try {
            database.beginTransaction();
            Iterator<ReportRecord> iterator = records.iterator();
            while (iterator.hasNext()) {
                ReportRecord record = iterator.next();
                ContentValues contentValues = toContentValues(record);
                // Matches by recordId and rewrites every column of the record, the id included. A
                // record still holding -1 from its constructor normally matches no row.
                total += database.update(rpTbName, contentValues, rpId + " = " + record.recordId, null);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            // Any failure returns 0. Because setTransactionSuccessful was not reached,
            // endTransaction rolls back every update in the batch.
            return 0;
        } finally {
            database.endTransaction();
        }
        return total;
    }

    /**
     * 保存一条上报到数据库中
     *
     * @param mRecord 上报数据实体
     */
    public boolean saveRecord(ReportRecord mRecord) {
        boolean result = false;
        if (mRecord != null) {
            {
                List<ReportRecord> records = new ArrayList<>();
                records.add(mRecord);
                // An update count above 0 means the row already exists and now holds the record's
                // values, so no insert is made.
                if (updateRecords(records) > 0) {
                    // 更新成功，说明mRecord已经存过
                    return true;
                }
            }

            ContentValues values = toContentValues(mRecord);
            if (values == null) return false;
            // Dropping the id lets SQLite assign the INTEGER PRIMARY KEY. The new row id is not
            // written back into the record.
            values.remove("id");
            long insert = getReadableDatabase().insert(rpTbName, null, values);
            // insert returns -1 on failure, so only a real insert yields true.
            if (insert != -1) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 数据转换
     */
    public static ContentValues toContentValues(ReportRecord record) {
        // A null record gives null, which saveRecord treats as a failed save.
        if (record == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(rpId, record.recordId);
        values.put(rpBizId, record.reportId);
        values.put(rpTime, record.reportTime);
        values.put(rpData, record.reportData);
        return values;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        // rp_id holds the business report id and rp_data the Base64 payload text, while id is the
        // row key.
        sb.append("CREATE TABLE IF NOT EXISTS ").append(rpTbName).append(" (")
                .append(rpId + " INTEGER PRIMARY KEY,")
                .append(rpBizId + " INTEGER,")
                .append(rpTime + " LONG,")
                .append(rpData + " TEXT")
                .append(")");
        db.execSQL(sb.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String message = "onUpgrade() called with: oldVersion = [" + oldVersion + "], newVersion = [" + newVersion + "]";
        // Dropping the table discards every queued row, sent or not, before the same schema is
        // recreated.
        db.execSQL("DROP TABLE IF EXISTS " + rpTbName);
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ").append(rpTbName).append(" (")
                .append(rpId + " INTEGER PRIMARY KEY,")
                .append(rpBizId + " INTEGER,")
                .append(rpTime + " LONG,")
                .append(rpData + " TEXT")
                .append(")");
        db.execSQL(sb.toString());
    }

}
