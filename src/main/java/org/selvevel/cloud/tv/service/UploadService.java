/*
 * Started service that uploads subtitle files to a playback server in the background. onCreate
 * starts one HandlerThread, and each "action.upload" start command posts a SubtitleUploadTask to
 * it, so uploads run one at a time, in arrival order, off the main thread. The task calls
 * computeMd5 to hash the file and uploadSubtitle to send it, and uploadSubtitle reads the server's
 * reply with parseUploadResponse. Files are read by fileType: "SMB" through jcifs, "local" from
 * the file system and "nfs" through XFile.
 */
package org.selvevel.cloud.tv.service;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.util.Xml;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

import jcifs.smb.SmbFile;

import org.selvevel.goland.XFile;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import renterix.me.vms.lib.util.AppLogger;

public class UploadService extends Service {
	protected UploadHandler handler;
	protected Looper looper;

	@Override
	public void onCreate() {
		super.onCreate();

		// The looper must exist before onStartCommand posts tasks; getLooper waits until the
		// started thread has prepared it.
		HandlerThread handlerThread = new HandlerThread("UploadService");
		handlerThread.start();

		this.looper = handlerThread.getLooper();
		this.handler = new UploadHandler(this, looper);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, or any other action, posts nothing.
		if (intent != null) {
			String action = intent.getAction();
			if ("action.upload".equals(action)) {
				String filePath = intent.getStringExtra("ext.uploadpath");
				String srcFullName = intent.getStringExtra("ext.name");
				String fileType = intent.getStringExtra("ext.type");
				String host = intent.getStringExtra("action.host");
				int port = intent.getIntExtra("action.port", 0);
				String playFilePath = intent.getStringExtra("ext.playfilepath");

				// Arguments follow the task constructor's order, so the ext.name value becomes the
				// task's playFilePath, and ext.playfilepath its playedFilePath.
				handler.post(new SubtitleUploadTask(this, filePath,fileType, srcFullName,host,port,playFilePath));
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind, so the service is driven only through start
		// intents.
		return null;
	}
	
	
	
	/**
	 * Returns the uppercase hex MD5 of the file's bytes, or null if opening or reading throws. A
	 * fileType other than the three handled ones reads nothing and returns the digest of zero
	 * bytes.
	 */
	static String computeMd5(String filePath,final String fileType) {
		String resultString = null;
        char hexDigits[] ={ 
            '0','1','2','3','4','5','6','7','8','9', 
            'A','B','C','D','E','F' 
        };    
        try {
        	byte[] buffer = new byte[1024];
            MessageDigest md=MessageDigest.getInstance("MD5");
            if("SMB".equals(fileType)){
                SmbFile smbFile = new SmbFile(filePath);
                smbFile.exists();
                
                 InputStream input = smbFile.getInputStream();
                 int numRead;
                 while ((numRead = input.read(buffer, 0, 1024)) != -1) {
                     md.update(buffer,0,numRead);
                 }  
                input.close();
            }else if("local".equals(fileType)){
            	File file=new File(filePath);
            	FileInputStream fin=new FileInputStream(file);
                int numRead;
                while ((numRead = fin.read(buffer, 0, 1024)) != -1) {
                    md.update(buffer,0,numRead);
                }  
                fin.close();
            }else if ("nfs".equals(fileType)) {
				XFile xFile=new XFile("nfs://");
				xFile.open(filePath);
				byte[] data=xFile.read(1024);
				 // A null chunk, or one shorter than 1024 bytes, is taken as the end of the file;
				 // a short chunk is hashed before the loop stops.
				 while(data!=null){
					 md.update(data,0,data.length);
					 if(data.length<1024){
						 break;
					 }
					 data=xFile.read(1024);
				 }
				xFile.release();
			}
           
            byte[] digest = md.digest();    

            // Writes two hex characters per byte, so a 16-byte MD5 gives 32 characters. For byte
            // 0x3A, the high nibble 3 and the low nibble 10 give "3A".
            StringBuilder ret = new StringBuilder(digest.length << 1);  
            for (int i = 0; i < digest.length; i++) {   
                ret.append(hexDigits[(digest[i] & 0xf0) >>> 4]);
                ret.append(hexDigits[digest[i] & 0xf]);
            }    
            resultString = ret.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return resultString; 
	}
	
	  final String uploadSubtitle(String filePath,String srcFullName, String host, int port,String fileType,String playFilePath) {
	        String result = null;
	        HttpURLConnection connection = null;
	        InputStream in = null;
	        OutputStream out = null;
	        AppLogger.debug("UploadService --- uploadForSmb");
	        try {
	            String path = "http://" + host + ":" + port
	                    + "/upload";
	            URL url = new URL(path);
	            connection = (HttpURLConnection) url.openConnection();
	            connection.setRequestMethod("POST");
	            connection.setRequestProperty("Content-Type",
	                    "application/octet-stream");
	            connection.setRequestProperty("Connection", "Keep-Alive");
	            connection.setRequestProperty("Charset", "UTF-8");

	            connection.setRequestProperty("Accept", "*/*");

	            // Only the connect step is limited, to 5 seconds.
	            connection.setConnectTimeout(5000);
	            connection.setDoOutput(true);
	            connection.setDoInput(true);

	            out = connection.getOutputStream();
	            if (out == null) {
	                return result;
	            }
	            out = new BufferedOutputStream(out);
	            // fileSize fills the header's length element and stays 0 for an unrecognised
	            // fileType.
	            long fileSize=0;
	            if ("SMB".equals(fileType)) {
	            	 SmbFile smbFile = new SmbFile(filePath);
	                 smbFile.exists();
	                 fileSize = smbFile.length();
	                 in = smbFile.getInputStream();
				}else if("local".equals(fileType)){
	            	 File file = new File(filePath);
	            	 fileSize = file.length();
	            	 in = new FileInputStream(file);
	            }else if ("nfs".equals(fileType)) {
					 // For nfs, only the size is read here, from the file info of a handle that is
					 // released at once; the bytes are streamed below through a second handle.
					 XFile xFile=new XFile("nfs://");
					 XFile.FileInfo fileInfotemp=new XFile.FileInfo();
					 xFile.getFileInfo(filePath, fileInfotemp);
					 fileSize=fileInfotemp.fileSize;
					 xFile.release();
				}
	            
	            // XML header line, followed by the raw file bytes
	            StringBuffer sb = new StringBuffer();
	            sb.setLength(0);
	            // Example: a 2048-byte file named a.srt for /m/movie.mkv gives
	            // <uploadHead><filetype>subtitle</filetype><length>2048</length><srcFullName>a.srt</srcFullName><playfilepath>/m/movie.mkv</playfilepath></uploadHead>.
	            String uploadHead = sb
	                    .append("<uploadHead>")
	                    .append("<filetype>")
	                    .append("subtitle")
	                    .append("</filetype>")
	                    .append("<length>")
	                    .append(fileSize)
	                    .append("</length>")
	                    .append("<srcFullName>")
	                    .append(srcFullName).append("</srcFullName>")
	                    .append("<playfilepath>").append(playFilePath)
	                    .append("</playfilepath>").append("</uploadHead>")
	                    .toString();

	            out.write(uploadHead.getBytes());
	            // This CRLF separates the header from the file bytes in the request body.
	            out.write("\r\n".getBytes());
	            
	            // nfs data arrives in 1024-byte chunks, and a shorter chunk ends the loop, as in
	            // computeMd5. Other types stream through 1 MB buffers until read returns -1.
	            if ("nfs".equals(fileType)) {
	            	XFile xFile=new XFile("nfs://");
	        		xFile.open(filePath);
	        		byte[] data = xFile.read(1024);

	        		while (data != null) {
	        			out.write(data,0,data.length);
	        			if (data.length < 1024) {
	        				break;
	        			}
	        			data = xFile.read(1024);
	        		}
	        		out.flush();
	        		xFile.release();
				}else {
					byte[] buf = new byte[1024 * 1024];
					int len = 0;
					while ((len = in.read(buf, 0, buf.length)) != -1) {
						out.write(buf, 0, len);
					}
					out.flush();
				}

	            // getResponseCode completes the request and waits for the reply, so the whole body
	            // must be written and flushed before this call.
	            int status = connection.getResponseCode();
	            if (status == HttpURLConnection.HTTP_OK) {
	                in = connection.getInputStream();
	                result = parseUploadResponse(in);
	            }
	        } catch (IOException e) {
	            e.printStackTrace();
	        } catch (OutOfMemoryError e) {
	        } catch (Exception e) {
	            e.printStackTrace();
	        } finally {
	            // Closes whichever of the two streams is set, both on success and on every caught
	            // failure.
	            if (in != null) {
	                try {
	                    in.close();
	                } catch (IOException e) {
	                    e.printStackTrace();
	                }
	            }
	            if (out != null) {
	                try {
	                    out.close();
	                } catch (IOException e) {
	                    e.printStackTrace();
	                }
	            }
	        }
	        AppLogger.debug("UploadService --- reslut"+result);
	        return result;
	    }

	/**
	 * Walks the reply's XML and returns the first attribute value of an uploadResData start tag.
	 * If several such tags appear, the last one wins; if none appears, the result is null. A
	 * malformed document is logged and yields whatever was found before the error. The stream is
	 * closed before returning.
	 */
	private static String parseUploadResponse(InputStream stream)
			throws IOException {
		String result = null;

		XmlPullParser pullParser = Xml.newPullParser();
		try {
			pullParser.setInput(stream, "UTF-8");
			int event = pullParser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					String tag = pullParser.getName();
					if ("uploadResData".equals(tag)) {
						result = pullParser.getAttributeValue(0);
					}
					break;
				}
				event = pullParser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return result;
	}
	
	
	
}
