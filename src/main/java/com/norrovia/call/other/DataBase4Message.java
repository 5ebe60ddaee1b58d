/*
 * Stores chat messages in one SQLite table ("message_table" in the "MessageDB" file) and turns
 * them back into Message objects for one user id at a time. Each row stores the message type as a
 * code (1 text, 2 image, 3 video, 4 audio), and that code decides which columns are filled and
 * which body class is rebuilt. Reads go through mReadDB and writes through mWriteDB; both stay
 * null until openReadDB or openWriteDB is called. So callers must open the matching handle first
 * and close it afterwards. Schema version 2 adds the duration and thumburl columns to version-1
 * tables.
 */
package com.norrovia.call.other;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.norrovia.call.model.AudioMsgBody;
import com.norrovia.call.model.ImageMsgBody;
import com.norrovia.call.model.Message;
import com.norrovia.call.model.MsgSendStatus;
import com.norrovia.call.model.MsgType;
import com.norrovia.call.model.TextMsgBody;
import com.norrovia.call.model.VideoMsgBody;
import com.norrovia.call.util.FileUtils;
import com.norrovia.call.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class DataBase4Message extends SQLiteOpenHelper {
    /**
     * Table and column names, shared by CREATE_TABLE, the queries and the ContentValues keys, so a
     * renamed column must change only here.
     */
    private final String mTable = "message_table";
    private final String mId = "id";

    private final String mUserid = "userid";
    private final String mMsgid = "msgid";
    private final String mMsgtype = "msgtype";
    private final String mMsgtext = "msgtext";
    private final String mMsgurl = "msgurl";
    private final String mCreattime = "creattime";
    private final String mHeadimgurl = "headimgurl";
    private final String mMsgfrom = "msgfrom";
    private final String mduration = "duration";
    private final String mThumburl = "thumburl";


    /**
     * Version passed by the context-only constructor; onUpgrade branches on this field, not on its
     * version arguments.
     */
    static int mVersion = 2;

    /**
     * creattime is TEXT holding milliseconds as a decimal string, parsed back with Long.parseLong;
     * msgtype holds the 1-4 codes; msgfrom holds "1" or "2".
     */
    private final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
            + mTable + " ("
            + mId + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + mUserid + " TEXT,"
            + mMsgid + " TEXT,"
            + mMsgtype + " INTEGER(4),"
            + mMsgtext + " TEXT,"
            + mMsgurl + " TEXT,"
            + mCreattime + " TEXT,"
            + mHeadimgurl + " TEXT,"
            + mMsgfrom + " varchar(16),"
            + mduration + " TEXT,"
            + mThumburl + " TEXT" + ")";

    /**
     * Both stay null until opened. getMessages and getMessageCount catch the resulting
     * NullPointerException and return an empty list or 0. addMessage and delMessage let it
     * propagate.
     */
    SQLiteDatabase mWriteDB = null;
    SQLiteDatabase mReadDB = null;

    public DataBase4Message(Context context, String name,
                            SQLiteDatabase.CursorFactory factory, int version,
                            DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    //必须通过super调用父类的构造函数
    public DataBase4Message(Context context, String name,
                            SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);

    }

    public DataBase4Message(Context context, String name, int version) {
        super(context, name, null, version);
    }

    public DataBase4Message(Context context, String name) {
        //第三个参数CursorFactory指定在执行查询时获得一个游标实例的工厂类,设置为null,代表使用系统默认的工厂类
        super(context, name, null, mVersion);

    }

    /**
     * Opens "MessageDB" at mVersion, so an existing version-1 file triggers onUpgrade.
     */
    public DataBase4Message(Context context) {
        super(context, "MessageDB", null, mVersion);
    }


    /**
     * SQLiteOpenHelper runs this only when the file is new, and the full schema already includes
     * duration and thumburl, so fresh installs skip onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE);
    }

    /**
     * 更新表结构
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // SQLiteOpenHelper calls onUpgrade only when the stored version is lower than the
        // requested one; here it appends the two columns added in version 2.
        if (mVersion == 2) {
            //修改表
            sqLiteDatabase.execSQL("ALTER TABLE " + mTable + " ADD duration TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE " + mTable + " ADD thumburl TEXT");
        }
    }

    /**
     * 获得可读的数据库对象
     */
    public synchronized SQLiteDatabase getReadableDatabase() {
        return super.getReadableDatabase();
    }

    /**
     * 获得可写的数据库对象
     */
    public synchronized SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

    /**
     * Builds a Message for each row with this user id. Target id "0" and status SENT are fixed,
     * and msgtype picks the body; a null msgurl leaves the media path unset. Any exception, such as a
     * non-numeric creattime, ends the loop and returns the messages read so far.
     */
    public ArrayList<Message> getMessages(String uuid) {
        Cursor mCursor = null;
        ArrayList<Message> mList = new ArrayList<>();
        String sql = "SELECT * FROM " + mTable + " WHERE userid=?";
        try {
            // String.valueOf turns a null uuid into the text "null", so that row value is queried
            // rather than an error raised.
            mCursor = mReadDB.rawQuery(sql, new String[]{String.valueOf(uuid)});
            if (mCursor != null) {
                while (mCursor.moveToNext()) {
                    Message message = new Message();
                    message.setUuid(uuid + "");
                    message.setTargetId("0");
                    message.setSentStatus(MsgSendStatus.SENT);
                    message.setMsgId(mCursor.getString(mCursor.getColumnIndex(mMsgid)));
                    message.setSenderId(mCursor.getString(mCursor.getColumnIndex(mMsgfrom)));
                    message.setSentTime(Long.parseLong(mCursor.getString(mCursor.getColumnIndex(mCreattime))));
                    message.setImgUrl(mCursor.getString(mCursor.getColumnIndex(mHeadimgurl)));
                    int msgtype = mCursor.getInt(mCursor.getColumnIndex(mMsgtype));
                    switch (msgtype) {
                        case 1:
                            message.setMsgType(MsgType.TEXT);
                            TextMsgBody textMsgBody = new TextMsgBody();
                            textMsgBody.setMessage(mCursor.getString(mCursor.getColumnIndex(mMsgtext)));
                            message.setBody(textMsgBody);
                            break;
                        case 2:
                            message.setMsgType(MsgType.IMAGE);
                            ImageMsgBody imageBody = new ImageMsgBody();
                            String imgPath = mCursor.getString(mCursor.getColumnIndex(mMsgurl));
                            if (imgPath != null && imgPath.contains("http")) {
                                imageBody.setThumbUrl(imgPath);
                            } else {
                                imageBody.setThumbPath(imgPath);
                            }
                            message.setBody(imageBody);
                            break;
                        case 3:
                            message.setMsgType(MsgType.VIDEO);
                            String vedioPath = mCursor.getString(mCursor.getColumnIndex(mMsgurl));
                            VideoMsgBody vedioBody = new VideoMsgBody();
                            if (vedioPath != null && vedioPath.contains("http")) {
                                vedioBody.setRemoteUrl(vedioPath);
                            } else {
                                vedioBody.setLocalPath(vedioPath);
                            }
                            // The thumbnail comes from its own column, filled only for video rows
                            // by addMessage.
                            vedioBody.setThumbUrl(mCursor.getString(mCursor.getColumnIndex(mThumburl)));
                            LogUtil.d("======视频==" + vedioPath);
                            message.setBody(vedioBody);
                            break;
                        case 4:
                            message.setMsgType(MsgType.AUDIO);
                            String audioPath = mCursor.getString(mCursor.getColumnIndex(mMsgurl));
                            AudioMsgBody audioBody = new AudioMsgBody();
                            if (audioPath != null && audioPath.contains("http")) {
                                audioBody.setRemoteUrl(audioPath);
                            } else {
                                audioBody.setLocalPath(audioPath);
                            }
                            // The duration column is TEXT, but SQLite converts numeric text such
                            // as "1500" to 1500 for getLong.
                            audioBody.setDuration(mCursor.getLong(mCursor.getColumnIndex(mduration)));
                            message.setBody(audioBody);
                            break;
                    }
                    // Rows whose code is outside 1-4 are still added, with no type or body set.
                    mList.add(message);
                }
                mCursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
        return mList;
    }

    /**
     * Counts rows for all users. Returns 0 when the query fails or mReadDB is not open.
     */
    public int getMessageCount() {
        int result = 0;
        Cursor mCursor = null;
        try {
            mCursor = mReadDB.query(mTable,
                    null, null, null, null, null, null);
            if (mCursor != null) {
                result = mCursor.getCount();
                mCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
        return result;
    }


    /**
     * Maps the message type to its code and its body fields to columns. The body must be the class
     * matching the type, or the cast throws ClassCastException. Images store only the thumb URL,
     * videos the remote and thumbnail URLs, and audio the remote URL and duration. Any other type
     * is stored with code 0 and no content column.
     */
    public void addMessage(Message message) {
        ContentValues values = new ContentValues();
        MsgType messageType = message.getMsgType();
        int intMsgType = 0;
        if (messageType.equals(MsgType.TEXT)) {
            //文本
            values.put(mMsgtext, ((TextMsgBody) message.getBody()).getMessage());
            intMsgType = 1;
        } else if (messageType.equals(MsgType.IMAGE)) {
            //图片
            values.put(mMsgurl, ((ImageMsgBody) message.getBody()).getThumbUrl());
            intMsgType = 2;
        } else if (messageType.equals(MsgType.VIDEO)) {
            //视频
            values.put(mMsgurl, ((VideoMsgBody) message.getBody()).getRemoteUrl());
            values.put(mThumburl, ((VideoMsgBody) message.getBody()).getThumbUrl());
            intMsgType = 3;
        } else if (messageType.equals(MsgType.AUDIO)) {
            //语音
            values.put(mMsgurl, ((AudioMsgBody) message.getBody()).getRemoteUrl());
            values.put(mduration, ((AudioMsgBody) message.getBody()).getDuration());
            intMsgType = 4;
        }

        values.put(mUserid, message.getUuid());
        values.put(mMsgid, message.getMsgId());
        values.put(mMsgtype, intMsgType);
        // Stored as text, e.g. sentTime 1234 becomes "1234", which getMessages parses back.
        values.put(mCreattime, message.getSentTime() + "");// time
        values.put(mHeadimgurl, message.getImgUrl());
        // Sender "1" stays "1" and any other id is stored as "2"; a null sender id throws
        // NullPointerException.
        values.put(mMsgfrom, !(message.getSenderId()).equals("1") ? "2" : "1");
        // SQLiteDatabase.insert reports failure by returning -1 rather than throwing.
        mWriteDB.insert(mTable, null, values);
    }

    /**
     * Removes every message of this user and returns the number of rows deleted.
     */
    public int delMessage(String uuid) {
        return mWriteDB.delete(mTable, "userid=?", new String[]{uuid});
    }

    /**
     * Must precede addMessage and delMessage; closeWriteDB releases the handle again.
     */
    public void openWriteDB() {

        mWriteDB = getWritableDatabase();

    }

    public void closeWriteDB() {

        mWriteDB.close();

    }

    /**
     * Must precede getMessages and getMessageCount; closeReadDB releases the handle again.
     */
    public void openReadDB() {

        mReadDB = getReadableDatabase();

    }

    public void closeReadDB() {

        mReadDB.close();

    }

    /**
     * Grabs a frame from the video at vedioPath using MediaMetadataRetriever. It saves the frame
     * under a millisecond-timestamp name in FileUtils's storage directory. It returns a body
     * whose extra is that image path and whose remote URL is vedioPath.
     */
    private VideoMsgBody getVedioBody(String vedioPath) {
        VideoMsgBody vedioBody = new VideoMsgBody();
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(SDKAPI.context, Uri.parse(vedioPath));
        Bitmap bmp = mmr.getFrameAtTime();

        String name = System.currentTimeMillis() + ".jpg";
        String path = FileUtils.getFileStoragePath() + "/" + name;
        File file = new File(path);
        try {
            mmr.release();
            // A file with the same timestamp name is replaced.
            if (file.exists()) {
                file.delete();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            }
        } catch (Exception e) {
            LogUtil.d("视频缩略图路径获取失败：" + e.toString());
            e.printStackTrace();
        }
        // The path is set even when writing failed, so the file may not exist.
        vedioBody.setExtra(path);
        vedioBody.setRemoteUrl(vedioPath);
        return vedioBody;
    }
}
