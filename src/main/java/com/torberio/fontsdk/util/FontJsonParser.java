/*
 * Maps font JSON to FontInfo and FontCategory objects and back. parseFontGroupList parses an array
 * of categories through parseFontGroup, whose embedded fontlist goes through parseFontList and
 * then parseFontFromObject for each entry. parseFont reads a single stored record in the key
 * layout that saveFont writes, so the two round-trip the fields both handle. Download and backup
 * URLs are rebuilt from the font key rather than taken from the JSON. A JSON error gives null for
 * one item or a shorter list instead of an exception.
 */
package com.torberio.fontsdk.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.torberio.fontsdk.FontConfig;
import com.torberio.fontsdk.model.FontCategory;
import com.torberio.fontsdk.model.FontInfo;

/**
 * 解析字体相关的json数据
 */
public class FontJsonParser {
    /**
     * 解析单个字体
     * @param response 字体的json字符串
     * @return 字体详情
     */
    public static FontInfo parseFont(String response) {
        // Returns null when the text is not a JSON object or when any of fontIdNo, name, zipSize,
        // zipUrl or preview is missing; every other key is optional.
        FontInfo fontInfo = null;
        try {
            JSONObject fontInfoJson = new JSONObject(response);
            fontInfo = new FontInfo();
            //保存字体key
            fontInfo.setKey(fontInfoJson.getString("fontIdNo"));
            //保存字体名
            fontInfo.setFontName(fontInfoJson.getString("name"));
            //保存字体大小
            fontInfo.setFontSize(fontInfoJson.getLong("zipSize"));
            //保存下载地址
            fontInfo.setDownloadUrl(fontInfoJson.getString("zipUrl"));
            //保存预览信息
            fontInfo.setThumbnailUrl(fontInfoJson.getString("preview"));
            // Optional keys are guarded by has(), so an absent field keeps FontInfo's default
            // instead of throwing.
            if (fontInfoJson.has("id")) {
                //保存id
                fontInfo.setFontId(fontInfoJson.getInt("id"));
            }
            if (fontInfoJson.has("packageName")) {
                //保存包名
                fontInfo.setPackageName(fontInfoJson.getString("packageName"));
            }
            // jumpType is read as text and then parsed, so a numeric JSON value works through its
            // string form, while non-numeric text throws NumberFormatException, which the
            // catch-all below turns into null.
            if (fontInfoJson.has("jumpType")) {
                //跳转类型
                fontInfo.setJumpType(Integer.parseInt(fontInfoJson.getString("jumpType")));
            }
            if (fontInfoJson.has("userName")) {
                //作者
                fontInfo.setUserName(fontInfoJson.getString("userName"));
            }
            if (fontInfoJson.has("country")) {
                //类型
                fontInfo.setCountry(fontInfoJson.getString("country"));
            }
            if (fontInfoJson.has("hot")) {
                //是否热门
                fontInfo.setHot(fontInfoJson.getBoolean("hot"));
            }
            if (fontInfoJson.has("new")) {
                //是否是新字体
                fontInfo.setNew(fontInfoJson.getBoolean("new"));
            }
            if (fontInfoJson.has("dlDate")) {
                //下载日期
                fontInfo.setDownloadDate(fontInfoJson.getLong("dlDate"));
            }
            //保存备份地址
            fontInfo.setBackUpUrl("http://cdn.fonts.example/fontzip/" + fontInfo.getKey() + ".zip");
            //保存字体所在路径
            if (fontInfoJson.has("origPath")) {
                fontInfo.setFontLocalPath(fontInfoJson.getString("origPath"));
            }
            if (fontInfoJson.has("zhLocalPath")) {
                fontInfo.setZhLocalPath(fontInfoJson.getString("zhLocalPath"));
            }
            if (fontInfoJson.has("enLocalPath")) {
                fontInfo.setEnLocalPath(fontInfoJson.getString("enLocalPath"));
            }
            if (fontInfoJson.has("thumbnailLocalPath")) {
                fontInfo.setThumbnailLocalPath(fontInfoJson.getString("thumbnailLocalPath"));
            }
            //字体SDK版本
            if (fontInfoJson.has("ft_sdk_support")) {
                fontInfo.setVersion(fontInfoJson.optInt("ft_sdk_support"));
            }
            if (fontInfoJson.has("aliases")) {
                fontInfo.setAliases(fontInfoJson.getString("aliases"));
            }
            //字体预览文字
            if (fontInfoJson.has("preview_text")) {
                fontInfo.setPreviewText(fontInfoJson.getString("preview_text"));
            }
            //ttf预览文字
            if (fontInfoJson.has("preview_text_ttf")) {
                fontInfo.setPreviewTextTtf(fontInfoJson.getString("preview_text_ttf"));
            }
            // The zipUrl read above is replaced by the URL built from the key, so the stored
            // download address depends only on fontIdNo.
            fontInfo.setDownloadUrl("http://cdn.fonts.example/fontzip/" + fontInfo.getKey() + ".zip");
            // The free flag follows whether the download URL is non-blank after trimming.
            if (fontInfo.getDownloadUrl() != null && !"".equals(fontInfo.getDownloadUrl().trim())) {
                fontInfo.setFree(true);
            } else {
                fontInfo.setFree(false);
            }
            fontInfo.setPreviewUrls(FontInfo.buildPreviewUrls(fontInfo.getKey()));
            // The thumbnail cache file is the MD5 of the preview URL plus .dat under the cache
            // directory, so the same preview URL maps to the same file; this overrides any
            // thumbnailLocalPath read above.
            fontInfo.setThumbnailLocalPath(FontConfig.cacheDir + Md5Util.md5Hex(fontInfo.getThumbnailUrl()) + ".dat");
            // Every font parsed here is marked downloaded, unlike list entries, which are checked
            // against files on disk.
            fontInfo.setDownloaded(true);
        } catch (Exception e) {
            // All exceptions, runtime ones included, end here, so callers see only null on
            // failure.
            e.printStackTrace();
            fontInfo = null;
        }
        return fontInfo;
    }
    /**
     * 解析列表中的单个字体
     * @param fontInfoJson 字体的json格式数据
     * @return 字体信息，解析失败时为null
     */
    private static FontInfo parseFontFromObject(JSONObject fontInfoJson) {
        // Parses one server list entry; only fontIdNo and fontName are required, and several key
        // names differ from parseFont's (fontName, fontSize, fontUser, fontPreviewUrl, isHotFont,
        // isNewFont).
        FontInfo fontInfo = null;
        try {
            fontInfo = new FontInfo();
            if (fontInfoJson.has("fontId")) {
                //保存id
                fontInfo.setFontId(fontInfoJson.getInt("fontId"));
            }
            //保存字体key
            fontInfo.setKey(fontInfoJson.getString("fontIdNo"));
            //保存字体名
            fontInfo.setFontName(fontInfoJson.getString("fontName"));
            //保存字体大小
            if (fontInfoJson.has("fontSize")) {
                fontInfo.setFontSize(fontInfoJson.getLong("fontSize"));
            }
            if (fontInfoJson.has("fontUser")) {
                //作者
                fontInfo.setUserName(fontInfoJson.getString("fontUser"));
            }
            //保存下载地址
            fontInfo.setDownloadUrl("http://cdn.fonts.example/fontzip/" + fontInfo.getKey() + ".zip");
            if (fontInfoJson.has("country")) {
                //类型
                fontInfo.setCountry(fontInfoJson.getString("country"));
            }
            //保存预览信息
            if (fontInfoJson.has("fontPreviewUrl")) {
                fontInfo.setThumbnailUrl(fontInfoJson.getString("fontPreviewUrl"));
            }
            if (fontInfoJson.has("isHotFont")) {
                //是否热门
                fontInfo.setHot(fontInfoJson.getBoolean("isHotFont"));
            }
            if (fontInfoJson.has("isNewFont")) {
                //是否是新字体
                fontInfo.setNew(fontInfoJson.getBoolean("isNewFont"));
            }
            if (fontInfoJson.has("packageName")) {
                //保存包名
                fontInfo.setPackageName(fontInfoJson.getString("packageName"));
            }
            if (fontInfoJson.has("jumpType")) {
                //跳转类型
                fontInfo.setJumpType(Integer.parseInt(fontInfoJson.getString("jumpType")));
            }
            //保存备份地址
            fontInfo.setBackUpUrl("http://cdn.fonts.example/fontzip/" + fontInfo.getKey() + ".zip");
            //保存预览图的地址
            fontInfo.setPreviewUrls(FontInfo.buildPreviewUrls(fontInfo.getKey()));
            // fontVersion, showImg, the download count and ownImg are read only from list entries,
            // and saveFont does not write them.
            if (fontInfoJson.has("fontVersion")) {
                fontInfo.setFontVersion(fontInfoJson.getString("fontVersion"));
            }
            if (fontInfoJson.has("showImg")) {
                fontInfo.setShowImg(fontInfoJson.getString("showImg"));
            }
            if (fontInfoJson.has("fontDownloadCount")) {
                fontInfo.setDownloadCount(fontInfoJson.getInt("fontDownloadCount"));
            }
            fontInfoJson.has("fontTag");
            if (fontInfoJson.has("ownImg")) {
                fontInfo.setOwnImg(fontInfoJson.getString("ownImg"));
            }
            //字体SDK版本
            if (fontInfoJson.has("ft_sdk_support")) {
                // optInt yields 0 instead of throwing when the value is not a number.
                fontInfo.setVersion(fontInfoJson.optInt("ft_sdk_support"));
            }
            if (fontInfoJson.has("aliases")) {
                fontInfo.setAliases(fontInfoJson.getString("aliases"));
            }
            //字体预览文字
            if (fontInfoJson.has("preview_text")) {
                fontInfo.setPreviewText(fontInfoJson.getString("preview_text"));
            }
            //ttf预览文字
            if (fontInfoJson.has("preview_text_ttf")) {
                fontInfo.setPreviewTextTtf(fontInfoJson.getString("preview_text_ttf"));
            }
            fontInfo.setThumbnailLocalPath(FontConfig.cacheDir + Md5Util.md5Hex(fontInfo.getThumbnailUrl()) + ".dat");
            String downloadUrl = fontInfo.getDownloadUrl();
            String md5 = Md5Util.md5Hex(downloadUrl).trim();
            //检测该字体是否存在于本地
            String localFilePath = new StringBuffer(FontConfig.rootDir).append(fontInfo.getFontName()).append("-zh.ttf").toString();
            // Downloaded state comes from disk: the path is rootDir + fontName + "-zh.ttf", e.g.
            // "Kai-zh.ttf" for fontName Kai. The -en.ttf file is looked up only when the zh file
            // exists, and a missing en file leaves the English path unset.
            if (new File(localFilePath).exists()) {
                fontInfo.setDownloaded(true);
                fontInfo.setZhLocalPath(localFilePath);
                String localEnFilePath = new StringBuffer(FontConfig.rootDir).append(fontInfo.getFontName()).append("-en.ttf").toString();
                if (new File(localEnFilePath).exists()) {
                    fontInfo.setEnLocalPath(localEnFilePath);
                }
            } else {
                fontInfo.setDownloaded(false);
            }
        } catch (JSONException e) {
            // Only JSONException is caught here, so runtime errors such as a NumberFormatException
            // from jumpType propagate through parseFontList to its caller.
            e.printStackTrace();
            fontInfo = null;
        }
        return fontInfo;
    }

    /**
     * 保存字体信息到文件
     * @param fontInfo 字体信息
     * @param path 路径
     */
    public static void saveFont(FontInfo fontInfo, String path) {
        // Writes the font as one JSON object, replacing any existing file at path. The keys match
        // those parseFont reads, and the download URL is written under both zipUrl and
        // downloadurl.
        try {
            JSONObject fontObject = new JSONObject();
            fontObject.put("id", fontInfo.getFontId());
            fontObject.put("fontIdNo", fontInfo.getKey());
            fontObject.put("name", fontInfo.getFontName());
            fontObject.put("zipSize", fontInfo.getFontSize());
            fontObject.put("userName", fontInfo.getUserName());
            fontObject.put("zipUrl", fontInfo.getDownloadUrl());
            fontObject.put("backupUrl", fontInfo.getBackUpUrl());
            fontObject.put("preview", fontInfo.getThumbnailUrl());
            fontObject.put("hot", fontInfo.isHot());
            fontObject.put("new", fontInfo.isNew());
            fontObject.put("country", fontInfo.getCountry());
            fontObject.put("dlDate", fontInfo.getDownloadDate());
            fontObject.put("origPath", fontInfo.getFontLocalPath());
            fontObject.put("zhLocalPath", fontInfo.getZhLocalPath());
            fontObject.put("packageName", fontInfo.getPackageName());
            fontObject.put("jumpType", fontInfo.getJumpType());
            fontObject.put("enLocalPath", fontInfo.getEnLocalPath());
            fontObject.put("thumbnailLocalPath", fontInfo.getThumbnailLocalPath());
            fontObject.put("downloadfromfontmanager", false);
            fontObject.put("downloadurl", fontInfo.getDownloadUrl());
            //字体SDK版本
            fontObject.put("ft_sdk_support", fontInfo.getVersion());
            fontObject.put("aliases", fontInfo.getAliases());
            //ttf预览文字
            fontObject.put("preview_text_ttf", fontInfo.getPreviewTextTtf());

            // A write failure is logged, and the writer is passed to IoUtils.closeQuietly in
            // finally, so that call runs on both success and failure.
            BufferedWriter writer = null;
            try {
                writer = new BufferedWriter(new FileWriter(path));
                writer.write(fontObject.toString());
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(writer);
            }
        } catch (JSONException e) {
            // A JSONException while building the object is logged, and no file is written.
            e.printStackTrace();
        }
    }

    /**
     * 解析分组信息
     * @param fontInfoJson json数据
     * @return Category 分类，解析失败时为null
     */
    private static FontCategory parseFontGroup(JSONObject fontInfoJson) {
        // id, name and fontNum are required; if one is missing the result is null and
        // parseFontGroupList drops the group.
        FontCategory fontGroupInfo = null;
        try {
            fontGroupInfo = new FontCategory();
            //保存分组id
            fontGroupInfo.setId(fontInfoJson.getString("id"));
            //保存分组名字
            fontGroupInfo.setName(fontInfoJson.getString("name"));
            //保存分组中的字体个数
            fontGroupInfo.setCount(fontInfoJson.getInt("fontNum"));

            if (fontInfoJson.has("previewUrl")) {
                //保存分组的预览地址
                fontGroupInfo.setPreviewUrl(fontInfoJson.getString("previewUrl"));
            }
            // fontlist is fetched as a string and parsed again by parseFontList, so each entry
            // becomes a FontInfo with its disk state checked.
            if (fontInfoJson.has("fontlist")) {
                //如果还有子字体列表，保存字体列表
                fontGroupInfo.setItems(parseFontList(fontInfoJson.getString("fontlist")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fontGroupInfo = null;
        }
        return fontGroupInfo;
    }

    /**
     * 解析字体列表
     * @param fontListJson 字体列表的json数据
     * @return 字体列表
     */
    public static ArrayList parseFontList(String fontListJson) {
        // Never returns null: bad JSON gives an empty list, an error partway keeps the entries
        // parsed so far, and entries that fail to parse are skipped.
        ArrayList fontItems = new ArrayList();
        try {
            JSONArray fontListJsonArray = new JSONArray(fontListJson);
            for (int i = 0; i < fontListJsonArray.length(); i++) {
                JSONObject fontInfoJson = fontListJsonArray.getJSONObject(i);
                FontInfo fontInfo = parseFontFromObject(fontInfoJson);
                if (fontInfo == null) {
                    continue;
                }
                // The free flag is recomputed from the rebuilt download URL, by the same rule as
                // in parseFont.
                if (fontInfo.getDownloadUrl() != null && !"".equals(fontInfo.getDownloadUrl().trim())) {
                    fontInfo.setFree(true);
                } else {
                    fontInfo.setFree(false);
                }
                fontItems.add(fontInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fontItems;
    }

    /**
     * 解析字体分类 返回列表
     * @param typefaceJsonResult json数据
     * @return 分类列表
     */
    public static List parseFontGroupList(String typefaceJsonResult) {
        // Follows the same contract as parseFontList: malformed input gives an empty list, and
        // only non-null categories are kept.
        List fontGroupList = new ArrayList();
        try {
            JSONArray fontGroupListJsonArray = new JSONArray(typefaceJsonResult);
            for (int i = 0; i < fontGroupListJsonArray.length(); i++) {
                FontCategory fontGroupInfo = parseFontGroup(fontGroupListJsonArray.getJSONObject(i));
                if (fontGroupInfo != null) {
                    fontGroupList.add(fontGroupInfo);
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return fontGroupList;
    }
}
