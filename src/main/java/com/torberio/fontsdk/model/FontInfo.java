/*
 * Describes one font from the catalogue and its local files, and works out its download state.
 * Equality and hashCode rest on key alone, so instances with the same key match in sets and maps.
 * getStatus first asks the downloader's registry for an entry under the download URL. Without one,
 * it looks for the font's -zh and -en TTF files under FontConfig.rootDir and, if either exists,
 * fills in the three local paths. copyFrom carries local download state from another instance onto
 * this one.
 */
package com.torberio.fontsdk.model;

import com.torberio.downloader.core.DownloadEntry;
import com.torberio.downloader.core.DownloadRecord;
import com.torberio.downloader.core.DownloadRegistry;
import com.torberio.fontsdk.FontConfig;
import com.torberio.fontsdk.util.Md5Util;

import java.io.File;
import java.io.Serializable;

/**
 *  This class defined all usable attributs of a font.
 */
public class FontInfo implements Serializable {
	
	private int fontId;
	private int jumpType;
	private int version;
	private boolean isHot;
	private boolean isNew;
	private boolean isFree;
	/**
	 * Holds the last value set by checkDownloaded, setDownloaded or copyFrom; it does not follow
	 * the file by itself.
	 */
	private boolean downloaded;
	private boolean enabled;
	private long downloadDate;
	private float ratio;
	private int index;
	private String key;
	private String fontVersion;
	private String fontName;
	private String description;
	private String thumbnailUrl;
	/**
	 * Local paths start empty rather than null, and new File("").exists() is false, so a font with
	 * no path counts as not downloaded.
	 */
	private String fontLocalPath = "";
	private String downloadUrl;
	private String backUpUrl;
	private String zhLocalPath = "";
	private String enLocalPath = "";
	private String ownImg;
	private String country;
	private String showImg;
	private String userName;
	private String thumbnailLocalPath = "";
	private String aliases;
	private String[] previewUrls;
	private long fontSize;
	private String packageName;
	private String previewText;
	private String categoryId;
	private String previewTextTtf;
	private int downloadCount;
	public void setPreviewUrls(String[] previewUrls) {
		this.previewUrls = previewUrls;
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	public void setFontId(int id) {
		this.fontId = id;
	}

	public void setFontSize(long length) {
		this.fontSize = length;
	}

	/**
	 * Copies only download-related state: date, ratio, local paths, and the downloaded and enabled
	 * flags. Catalogue fields such as key, name and URLs stay as they were; font must not be null.
	 */
	public void copyFrom(FontInfo font) {
		this.downloadDate = font.downloadDate;
		this.ratio = font.ratio;
		this.enLocalPath = font.enLocalPath;
		this.fontLocalPath = font.fontLocalPath;
		this.downloaded = font.downloaded;
		this.enabled = font.enabled;
		this.zhLocalPath = font.zhLocalPath;
	}
	
	public void setCountry(String country) {
		this.country = country;
	}

	public void setHot(boolean isHot) {
		this.isHot = isHot;
	}

	public int getFontId() {
		return fontId;
	}

	public void setDownloadCount(int downloadCount) {
		this.downloadCount = downloadCount;
	}

	public void setDownloadDate(long downloadDate) {
		this.downloadDate = downloadDate;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public String getFontName() {
		return fontName;
	}
	public void setJumpType(int jumpType) {
		this.jumpType = jumpType;
	}

	public void setBackUpUrl(String backUpUrl) {
		this.backUpUrl = backUpUrl;
	}

	public void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}

	public String getBackUpUrl() {
		return backUpUrl;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public void setFree(boolean isFree) {
		this.isFree = isFree;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setIndex(int index) {
		this.index = index;
	}
	
	public void setUserName(String username) {
		this.userName = username;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		FontInfo other = (FontInfo) obj;
		// Equal only when this key is non-null and equal to the other's key. A null key makes an
		// object unequal even to another with a null key, though the identity check above still
		// returns true first.
		if (key != null) {
			if (!key.equals(other.getKey()))
				return false;
		} else
			return false;
		return true;
	}

	public String getUserName() {
		return userName;
	}
	
	public void setFontLocalPath(String path) {
		this.fontLocalPath = path;
	}

	public long getFontSize() {
		return fontSize;
	}

	public void setZhLocalPath(String path) {
		this.zhLocalPath = path;
	}

	public long getDownloadDate() {
		return downloadDate;
	}

	public void setEnLocalPath(String path) {
		this.enLocalPath = path;
	}

	/**
	 * Uses key only, matching equals, and key must be set before hashing; e.g. key "a" gives 31 *
	 * 1 + 97 = 128.
	 */
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		result = PRIME * result + key.hashCode();
		return result;
	}

	public String getFontLocalPath() {
		return fontLocalPath;
	}

	public void setThumbnailLocalPath(String path) {
		this.thumbnailLocalPath = path;
	}

	public String getZhLocalPath() {
		return zhLocalPath;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getEnLocalPath() {
		return enLocalPath;
	}

	public void setFontVersion(String fontVersion) {
		this.fontVersion = fontVersion;
	}

	public String getThumbnailLocalPath() {
		return thumbnailLocalPath;
	}

	public void setShowImg(String showImg) {
		this.showImg = showImg;
	}
	
	public void setKey(String key) {
		this.key = key;
	}

	public boolean isHot() {
		return isHot;
	}

	public void setOwnImg(String ownImg) {
		this.ownImg = ownImg;
	}

	public boolean isNew() {
		return isNew;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public float getRatio() {
		return ratio;
	}

	public void setAliases(String aliases) {
		this.aliases = aliases;
	}

	public String getKey() {
		return key;
	}

	public void setPreviewText(String previewText) {
		this.previewText = previewText;
	}

	/**
	 * Returns ERROR when downloadUrl is null, or when the registry has an entry with no record.
	 */
	public DownloadState getStatus() {
		String url = getDownloadUrl();
		if (url != null) {
			// The registry is keyed by download URL, the same value that is hashed to name the
			// zip.
			DownloadEntry entry = DownloadRegistry.getInstance().getEntry(getDownloadUrl());
			if (entry == null) {
				// Files are found by font name, e.g. name Kai gives rootDir + Kai-zh.ttf and
				// rootDir + Kai-en.ttf.
				String zhFile = FontConfig.rootDir + getFontName() + "-zh.ttf";
				String enFile = FontConfig.rootDir + getFontName() + "-en.ttf";
				File zh = new File(zhFile);
				File en = new File(enFile);
				if (zh.exists() || en.exists()) {
					// Either file existing is enough. fontLocalPath is then set to rootDir plus
					// the MD5 hex of the URL plus .zip, whether or not that zip exists.
					setFontLocalPath(FontConfig.rootDir + Md5Util.md5Hex(getDownloadUrl())
							+ ".zip");
					setZhLocalPath(zhFile);
					setEnLocalPath(enFile);
					return DownloadState.LOCAL;
				} else {
					return DownloadState.ONLINE;
				}

			}

			DownloadRecord record = entry.getRecord();
			if (record != null) {
				int status = record.getStatus();
				// Record status codes map as follows: 0 and 1 give PREPARE, 2 and 5 PROCESS, 3
				// PAUSE, 7 SUCCESS, and 6 or any other FAIL.
				switch (status) {
				case 0://PREPARE
				case 1:
					return DownloadState.PREPARE;
				case 2:
					return DownloadState.PROCESS;
				case 3:
					return DownloadState.PAUSE;
				case 5:
					return DownloadState.PROCESS;
				case 7:
					return DownloadState.SUCCESS;
				case 6:
				default:
					return DownloadState.FAIL;
				}
			}
		}
		
		return DownloadState.ERROR;
	}

	public void setPreviewTextTtf(String previewTextTtf) {
		this.previewTextTtf = previewTextTtf;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * Refreshes downloaded from whether the file at zhLocalPath exists; enLocalPath is not
	 * checked. The result overwrites any value from setDownloaded or copyFrom, and zhLocalPath
	 * must be non-null.
	 */
	public boolean checkDownloaded() {
		File f = new File(zhLocalPath);
		if (!f.exists()) {
			downloaded = false;
		} else {
			downloaded = true;
		}
		
		return downloaded;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Omits key, version, description and several other fields, so two unequal fonts can print
	 * alike.
	 */
	public String toString() {
		return "Font [fontId=" + fontId + ", fontName=" + fontName + ", fontSize=" + fontSize + ", userName=" + userName + ", downloadUr=" + downloadUrl + ", backUpUrl=" + backUpUrl + ", thumbnailUrl=" +  thumbnailUrl
				+ ", isHot=" + isHot + ", isNew=" + isNew + ", downloadDate=" + downloadDate + ", fontLocalPath=" + fontLocalPath + ", zhLocalPath=" + zhLocalPath + ", enLocalPath=" + enLocalPath + ", thumbnailLocalPath=" + thumbnailLocalPath 
				+ ", showImg=" + showImg + "]";
	}
	
	/**
	 * Builds one URL per array slot. The array has length 1, so name Kai yields only the fixed
	 * prefix followed by Kai_0.jpg.
	 */
	public static String[] buildPreviewUrls(String name) {
		String[] previews = new String[1];
		
		int len = previews.length;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < len; i++) {
			// Clears the shared buffer so each URL starts again from the prefix.
			sb.setLength(0);
			sb.append("http://img.fonts.example/fipre/");
			sb.append(name).append("_").append(i).append(".jpg");
			previews[i] = sb.toString();
		}
	
		
		return previews;
	}

	public boolean isFree() {
		return isFree;
	}

	public int getJumpType() {
		return jumpType;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getVersion() {
		return version;
	}

	public String getAliases() {
		return aliases;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getCountry() {
		return country;
	}

	public String getPreviewTextTtf() {
		return previewTextTtf;
	}
	
}
