/*
 * Fixed file locations on external storage, computed once when the class is initialized from
 * Environment.getExternalStorageDirectory(). CACHE_DIR ends with a separator so file names append
 * directly: with root R it is R/jalrivex/cache/, making QR_SHOT_FILE
 * R/jalrivex/cache/merchant_qr_shot.png. DCIM_DIR and TEMP_DIR have no trailing separator, so
 * DCIM_QR_SHOT_FILE adds its own "/".
 */
package com.jalrivex.merchant.storage;

import android.os.Environment;

import java.io.File;

public class StoragePaths {
    public static final String CACHE_DIR = Environment.getExternalStorageDirectory() + File.separator
            + "jalrivex" + File.separator + "cache" + File.separator;

    public static final String QR_SHOT_FILE = CACHE_DIR + "merchant_qr_shot.png";

    public static final String DCIM_DIR = Environment.getExternalStorageDirectory()+"/DCIM";
    public static final String DCIM_QR_SHOT_FILE = DCIM_DIR + "/merchant_qr_shot.png";

    public static final String USER_AVATAR_FILE = CACHE_DIR+"user_acatar.png";

    public static final String STORE_PIC_FILE = CACHE_DIR+"pic_store.png";

    public static final String ID_CARD_PIC_FILE = CACHE_DIR+"pic_idcard.png";

    public static final String BUSINESS_LICENSE_PIC_FILE = CACHE_DIR+"pic_business_lisense.png";

    public static final String STORE_ALBUM_PIC_FILE = CACHE_DIR+"pic_store_albums.png";

    /**
     * 临时目录
     */
    public static final String TEMP_DIR = Environment.getExternalStorageDirectory() + File.separator
            + "jalrivex" + File.separator + "temp";

}
