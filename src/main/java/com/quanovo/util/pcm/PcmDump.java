/*
 * Writes raw PCM chunks for one stream type to a timestamped .pcm file under mFilePath, but only
 * while Config.checkConfig allows that type. The constructor checks for the directory once per
 * process. openFile picks a name prefix by type, closes any earlier stream and opens a new file.
 * recordData writes chunks and opens the file on the first allowed write if none is open. Each
 * instance holds its own type and stream.
 */
package com.quanovo.util.pcm;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * pcm 落地, pcm录制类型看PCM_TYPE 枚举
 * 文件名 根据本地时间格式化加日期
 *
 */
public class PcmDump {
	private static final String TAG = "pcmDump";

	/**
	 * Static and shared by all instances, so only the first constructed instance checks the
	 * directory.
	 */
	private static boolean mIsInited = false;
	private OutputStream mDataOut = null;
	private static final String RECORD_SYSTEM_FILE_NAME = "record_system";
	private static final String RECORD_AEC_IN_FILE_NAME = "record_aec_in";
	private static final String RECORD_AEC_OUT_FILE_NAME = "record_aec_out";
	private static final String RECORD_ONLINE_FILE_NAME = "record_online";
	private static final String RECORD_WAKE_UP = "record_wake_up";
	private static final String RECORD_RECOGNIZE = "record_recognize";

	private static String mFilePath = "/sdcard/record/";

	public enum PCM_TYPE {
		SYSTEM, AEC_IN, AEC_OUT, ONLINE, WAKE_UP, RECOGNIZE
	}

	private PCM_TYPE mPcmType;

	private File mFile;

	private byte[] mBuffer = new byte[1048576];

	public PcmDump() {
		if(!mIsInited ){
			// 目录不存在时创建
			synchronized (PcmDump.class) {
				File file = new File(mFilePath);
				// mkdir creates only the last directory level, while openFile uses mkdirs, which
				// also creates missing parents.
				if (!file.exists() && !file.isDirectory()) {
					boolean result = file.mkdir();
					Log.d(TAG, "audio save path is: "+mFilePath+" create:"+result);

				} else {
					Log.d(TAG, "audio save path is: "+mFilePath+" exist");
				}
			}
			mIsInited = true;
		}
	}

	/**
	 * 打开录制文件
	 */
	public void openFile(PCM_TYPE pcm_type) {
		// Stored before the config check, so a later recordData can open the file once the
		// property enables this type.
		mPcmType = pcm_type;

		if(!Config.checkConfig(mPcmType)) {
			return;
		}
		String fileName = "";
		if(mPcmType == PCM_TYPE.SYSTEM) {
			fileName = RECORD_SYSTEM_FILE_NAME;
		}
		if(mPcmType == PCM_TYPE.AEC_IN) {
			fileName = RECORD_AEC_IN_FILE_NAME;
		}
		if(mPcmType == PCM_TYPE.AEC_OUT) {
			fileName = RECORD_AEC_OUT_FILE_NAME;
		}
		if(mPcmType == PCM_TYPE.ONLINE) {
			fileName = RECORD_ONLINE_FILE_NAME;
		}
		if(mPcmType == PCM_TYPE.WAKE_UP) {
			fileName = RECORD_WAKE_UP;
		}
		if(mPcmType == PCM_TYPE.RECOGNIZE) {
			fileName = RECORD_RECOGNIZE;
		}
		if(TextUtils.isEmpty(fileName)) {
			return;
		}
		try {
			// Closing first means a repeated openFile starts a new file instead of leaving the
			// previous stream open.
			closeFile();
			if (mFilePath == null) {
				Log.d(TAG, "get file path error");
				return;
			}
			Log.d(TAG, "record file: " + mFilePath);
			mFile = new File(mFilePath);
			if (!mFile.exists()) {
				mFile.mkdirs();
			}
			if (mFile.exists()) {
				String renameFileName = fileName + "_" + new TimeString().getTimeString() + ".pcm";
				mFile = new File(mFilePath + renameFileName);
			}
			mDataOut = new FileOutputStream(mFile);
		} catch (FileNotFoundException e) {
			closeFile();
			e.printStackTrace();
		} catch (IOException e) {
			closeFile();
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing when no stream is open. After a successful close, mDataOut is cleared so the
	 * next recordData reopens.
	 */
	public void closeFile() {
		try {
			if (mDataOut != null) {
				mDataOut.close();
				mDataOut = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void recordData(byte[] data ) {

		// Null or empty arrays return here, before any config check.
		if(null == data || data.length <=0) {
			return ;
		}
		recordData( data, data.length);

	}
	public void recordData(byte[] data , int length) {
		// Checked for every chunk, so turning the property off stops writing at the next chunk
		// while the stream stays open.
		if(!Config.checkConfig(mPcmType)) {
			return;
		}
		if (mDataOut != null) {
			try {
				if (data != null && data.length > 0) {
					// length must not exceed data.length, or write throws
					// IndexOutOfBoundsException.
					mDataOut.write(data, 0, length);
				} else {
					Log.d(TAG, "null data");
				}
			} catch (FileNotFoundException e) {
				// After a failed write the stream is closed, so the next call opens a new
				// timestamped file.
				closeFile();
				e.printStackTrace();
			} catch (IOException e) {
				closeFile();
				e.printStackTrace();
			}
		} else {
			// With no stream open, this call opens one and then writes the chunk passed in.
			openFile( mPcmType);
			// If openFile was declined or failed, the chunk is dropped. Otherwise the nested call
			// takes the write branch, so it recurses only one level.
			if (mDataOut != null) {
				recordData(data, length);
			}
		}
	}
}
