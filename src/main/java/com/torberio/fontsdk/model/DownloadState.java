package com.torberio.fontsdk.model;

/**
 * Display states a font can be in, as derived by FontInfo.getStatus.
 */
public enum DownloadState {
	
	PREPARE,//  准备下载
	PAUSE,//    已暂停
	PROCESS,//  下载中
	SUCCESS,//  已下载
	FAIL,//     下载失败
	LOCAL,//    已安装
	ONLINE,//   新字体
	ERROR;//    字体信息错误
}
