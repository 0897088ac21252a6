package com.wellevio.ui.bookshelf;

// 标记接口
public interface BookshelfMarker
{

}
