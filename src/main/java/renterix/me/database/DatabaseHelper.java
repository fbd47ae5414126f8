/*
 * Owns the SQLite schema of me.db at version 15: one shared helper serves the process, onCreate
 * builds every table in its latest form on a fresh file, and onUpgrade carries older files
 * forward. onCreate and onUpgrade share the private create methods, so those methods must always
 * describe the latest columns. onUpgrade relies on this by skipping ALTERs for tables that an
 * earlier case has just recreated. Upgrade cases fall through from the stored version to the last
 * step.
 */
package renterix.me.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class DatabaseHelper extends SQLiteOpenHelper {
	private final static String DATABASE_NAME = "me.db";

	// 数据库版本号
	private final static int DATABASE_VERSION = 15;

	/**
	 * Single shared helper; getInstance is synchronized, so concurrent first calls cannot build
	 * two, and it is built with the first caller's Context.
	 */
	private static DatabaseHelper instance;

	/**
	 * Private so only getInstance constructs it; SQLiteOpenHelper opens, creates or upgrades the
	 * file lazily, on the first database request.
	 */
	private DatabaseHelper(final Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public synchronized static DatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseHelper(context);
		}
		return instance;
	}


	/**
	 * Runs only when me.db does not exist yet and builds the version-15 schema directly, so
	 * onUpgrade never runs for a fresh file.
	 */
	@Override
	public final void onCreate(final SQLiteDatabase db) {
		createFilesTable(db);
		createMovieTable(db);
		createAlbumTable(db);
		createGenreTable(db);
		createGenreLinkMovieTable(db);
		createActorsTable(db);
		createActorLinkMovieTable(db);
		// shareserver has no create helper and onUpgrade never recreates it; its columns from code
		// through protocol reach older files only by ALTER TABLE in cases 7, 9, 10 and 12.
		db.execSQL("CREATE TABLE shareserver ("
				+ "idServer INTEGER PRIMARY KEY,"
				+ "strName TEXT," // 名字
				+ "strType TEXT,"
				+ "strIP TEXT," + "port INTEGER,"
				+ "domain TEXT,"
				+ "username TEXT,"
				+ "password TEXT,"
				+ "accessPath TEXT,"
				+ "code TEXT,"
				+ "time LONG,"
				+ "backup_auto INTEGER,"
				+ "uuid TEXT,"
				+ "version TEXT,"
				+ "protocol TEXT"
				+ ");"
		);
		createDownloadingTable(db);
		createScanFilePathTable(db);
		createTrackTable(db);
		createNetMediaCollectTable(db);
		createBackupFileTable(db);
		createBackupInfoTable(db);
		createPictureTempTable(db);
	}

	/**
	 * Latest downloading schema; case 14 drops the table and rebuilds it from here, losing stored
	 * rows, so this must carry every column.
	 */
	private static void createDownloadingTable(final SQLiteDatabase db) {
		db.execSQL("CREATE TABLE downloading ("
				+ "idDownLoad INTEGER PRIMARY KEY,"
				+ "strFileName TEXT," // 名字
				+ "strPath TEXT," // 路径
				+ "downloadLength LONG,"
				+ "isFinish INTEGER DEFAULT 0,"
				+ "strType TEXT,"
				+ "idServer INTEGER,"
				+ "totalLength LONG, "
				+ "idMovie INTEGER,"
				+ "originalPath TEXT,"
				+ "convertType TEXT,"
				+ "code TEXT,"
				+ "progress INTEGER DEFAULT 0,"
				+ "ip TEXT,"
				+ "port INTEGER,"
				+ "channelname TEXT,"
                + "thumbnail TEXT,"
				+ "savepath TEXT,"
                + "audioId TEXT,"
				+ "subtitleId TEXT"
				+ ");"
		);
	}


	/**
	 * idServer defaults to -1 for files without a server row; lock is already present, so case 11
	 * skips its ALTER when case 6 rebuilt the table.
	 */
	private static void createFilesTable(final SQLiteDatabase db) {
		db.execSQL("CREATE TABLE files ("
				+ "idFile INTEGER PRIMARY KEY,"
				+ "strPath TEXT," // 路径
				+ "strContent TEXT," // 文件内容
				+ "strFilename TEXT," // 文件名
				+ "idServer INTEGER DEFAULT -1 REFERENCES shareserver(idServer) ON DELETE CASCADE," // 服务器主键
				+ "file_dir TEXT,"
				+ "directory TEXT,"
				+ "lock INTEGER DEFAULT 0"
				+ ");");
	}

	/**
	 * Already has subtitlesys and screensize, so the track ALTERs in cases 9 and 11 are skipped
	 * after case 6 calls this.
	 */
	private static void createTrackTable(final SQLiteDatabase db) {
		db.execSQL("CREATE TABLE track ("
				+ "id INTEGER PRIMARY KEY,"
				+ "type INTEGER,"
				+ "playpath TEXT," // 路径
				+ "extSubPath TEXT,"
				+ "subName TEXT,"
				+ "audioName TEXT,"
				+ "display TEXT,"
				+ "lastTime LONG,"
				+ "subtitlesys FLOAT DEFAULT 0,"
				+ "screensize INTEGER DEFAULT 0"
				+ ");");
	}

	private static void createNetMediaCollectTable(final SQLiteDatabase db) {
		db.execSQL("CREATE TABLE NetMediaCollect ("
				+ "idCollect INTEGER PRIMARY KEY,"
				+ "netmedianame TEXT,"
				+ "netmediapath TEXT,"
				+ "netmediacode TEXT,"
				+ "netmediatype TEXT,"
				+ "idServer INTEGER,"
				+ "originalPath TEXT,"
				+ "port INTEGER,"
				+ "protocol TEXT"
				+ ");"
		);
	}

	private static void createBackupFileTable(final SQLiteDatabase db) {
		db.execSQL("CREATE TABLE backupFile ("
				+ "id INTEGER PRIMARY KEY,"
				+ "name TEXT,"
				+ "path TEXT,"
				+ "bucket_id TEXT,"
				+ "state INTEGER," // 文件备份状态
				+ "idServer INTEGER"
				+ ");"
		);
	}

	private static void createBackupInfoTable(final SQLiteDatabase db) {
		db.execSQL("CREATE TABLE backupInfo ("
				+ "id INTEGER PRIMARY KEY,"
				+ "success_num INTEGER," //成功文件总数
				+ "fail_num INTEGER," //失败文件总数
				+ "time LONG,"
				+ "state INTEGER," // 文件批量备份状态
				+ "idServer INTEGER"
				+ ");"
		);
	}

	private static void createPictureTempTable(final SQLiteDatabase db) {
		db.execSQL("CREATE TABLE picture_temp ("
				+ "_id INTEGER PRIMARY KEY,"
				+ "date_name TEXT,"
				+ "city TEXT,"
				+ "start INTEGER,"
				+ "total INTEGER"
				+ ");"
		);
	}

	/**
	 * idFile is NOT NULL and references files, so each movie row needs a file id; movie is rebuilt
	 * together with files in case 6.
	 */
	private static void createMovieTable(final SQLiteDatabase db) {
		db.execSQL("CREATE TABLE movie ("
				+ "idMovie INTEGER PRIMARY KEY,"
				+ "c00 TEXT,"
				+ "c01 TEXT,"
				+ "c02 TEXT,"
				+ "c03 TEXT,"
				+ "c04 TEXT,"
				+ "c05 TEXT,"
				+ "c06 TEXT,"
				+ "c07 TEXT,"
				+ "c08 TEXT,"
				+ "c09 TEXT,"
				+ "c10 TEXT,"
				+ "c11 TEXT,"
				+ "c12 TEXT,"
				+ "c13 TEXT,"
				+ "c14 TEXT,"
				+ "c15 TEXT,"
				+ "c16 TEXT,"
				+ "c17 TEXT,"
				+ "c18 TEXT,"
				+ "c19 TEXT,"
				+ "c20 TEXT,"
				+ "c21 TEXT,"
				+ "idVideo TEXT,"
				+ "idFile INTEGER NOT NULL REFERENCES files(idFile) ON DELETE CASCADE," // 文件主键
				+ "typeOrigin INTEGER,"
				+ "language TEXT,"
				+ "lastTime LONG DEFAULT 0, " // 最后一次看的时间
				+ "rate TEXT," // 评分
				+ "resolution TEXT" // 分辨率
				+ ");");
	}

	private static void createActorLinkMovieTable(final SQLiteDatabase db) {
		db.execSQL("CREATE TABLE actorlinkmovie (idActor INTEGER,idMovie INTEGER,strRole TEXT);");
	}

	private static void createActorsTable(final SQLiteDatabase db) {
		// table actors
		db.execSQL("CREATE TABLE actors (idActor INTEGER PRIMARY KEY,strActor TEXT,strThumb TEXT,idNet TEXT);");
	}

	private static void createGenreLinkMovieTable(final SQLiteDatabase db) {
		// table genrelinkmovie
		db.execSQL("CREATE TABLE genrelinkmovie (idGenre INTEGER,idMovie INTEGER);");
	}

	private static void createGenreTable(final SQLiteDatabase db) {
		db.execSQL("CREATE TABLE genre (" + "idGenre INTEGER PRIMARY KEY,"
				+ "strGenre TEXT);");
	}

	private static void createScanFilePathTable(final SQLiteDatabase db) {
		db.execSQL("CREATE TABLE scanfilepath ("
				+ "idScanFilePath INTEGER PRIMARY KEY,"
				+ "filePath TEXT,"
				+ "type INTEGER)"
				+ ";");
	}

	private static void createAlbumTable(final SQLiteDatabase db) {
		db.execSQL("CREATE TABLE album ("
				+ "idAlbum INTEGER PRIMARY KEY," // 主键
				+ "strUrl TEXT,"
				+ "strName TEXT," // 专辑名
				+ "typeOrigin INTEGER,"
				+ "pathCover TEXT,"
				+ "idServer INTEGER DEFAULT -1 REFERENCES shareserver(idServer) ON DELETE CASCADE," // 服务器主键
				+ "scanPath TEXT" // 扫描路径
				+ ");");
	}

	/**
	 * The switch has no break before case 14, so control enters at the stored version and runs
	 * every later case; for example, oldVersion 9 runs cases 9 through 14.
	 */
	@Override
	public final void onUpgrade(final SQLiteDatabase db, final int oldVersion,
			final int newVersion) {
		Log.i("onUpgrade", "old"+oldVersion+"new"+newVersion);
		switch (oldVersion) {
			// Drops the media tables with their rows and rebuilds them, and track, in their latest
			// form, which is why later cases test oldVersion != 6.
			case 6:
				db.execSQL("ALTER TABLE downloading ADD originalPath TEXT;");
				db.execSQL("ALTER TABLE downloading ADD convertType TEXT;");
				db.execSQL("DROP TABLE files");
				db.execSQL("DROP TABLE movie");
				db.execSQL("DROP TABLE genre");
				db.execSQL("DROP TABLE genrelinkmovie");
				db.execSQL("DROP TABLE actors");
				db.execSQL("DROP TABLE actorlinkmovie");
				db.execSQL("DROP TABLE scanfilepath");
				db.execSQL("DROP TABLE album");
				createFilesTable(db);
				createMovieTable(db);
				createGenreTable(db);
				createGenreLinkMovieTable(db);
				createActorsTable(db);
				createActorLinkMovieTable(db);
				createScanFilePathTable(db);
				createAlbumTable(db);
				createTrackTable(db);
			case 7:
				db.execSQL("ALTER TABLE shareserver ADD code TEXT;");
				db.execSQL("ALTER TABLE downloading ADD code TEXT;");
			case 8:
				createNetMediaCollectTable(db);
			case 9:
				// Skipped after case 6 because the rebuilt track already has subtitlesys; adding a
				// column twice makes execSQL throw.
				if(oldVersion != 6) {
					db.execSQL("ALTER TABLE track ADD subtitlesys FLOAT DEFAULT 0;");
				}
				db.execSQL("ALTER TABLE shareserver ADD time LONG ;");
			case 10:
				createBackupFileTable(db);
				createBackupInfoTable(db);
				db.execSQL("ALTER TABLE downloading ADD progress INTEGER DEFAULT 0;");
				db.execSQL("ALTER TABLE shareserver ADD backup_auto INTEGER ;");
				db.execSQL("ALTER TABLE shareserver ADD uuid TEXT;");
				db.execSQL("ALTER TABLE shareserver ADD version TEXT;");
			case 11:
				// Example: oldVersion 6 skips both ALTERs because files and track were just
				// rebuilt; oldVersion 7 to 11 runs them.
				if(oldVersion != 6) {
					db.execSQL("ALTER TABLE files ADD lock INTEGER DEFAULT 0;");
				}
				if(oldVersion != 6) {
					db.execSQL("ALTER TABLE track ADD screensize INTEGER DEFAULT 0;");
				}
				// NetMediaCollect already has these columns when it was created in case 8
				if(oldVersion > 8) {
					// Example: oldVersion 8 skips this because case 8 created the table with port;
					// oldVersion 9 to 11 adds it.
					db.execSQL("ALTER TABLE NetMediaCollect ADD port INTEGER;");
				}
			case 12:
				db.execSQL("ALTER TABLE shareserver ADD protocol TEXT;");
				if(oldVersion > 8) {
					db.execSQL("ALTER TABLE NetMediaCollect ADD protocol TEXT;");
				}
			case 13:
				db.execSQL("ALTER TABLE downloading ADD ip TEXT;");
				db.execSQL("ALTER TABLE downloading ADD port INTEGER;");
				db.execSQL("ALTER TABLE downloading ADD channelname TEXT;");
			case 14:
				// Drops downloading with its rows, so earlier ALTERs to it are superseded;
				// picture_temp first appears at this step.
				db.execSQL("DROP TABLE downloading");
				createDownloadingTable(db);
				createPictureTempTable(db);
				break;
			// Stored versions below 6 land here, and the schema is left unchanged.
			default:
				break;
		}
	}
}
