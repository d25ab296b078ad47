package com.brilabex.sidebar.widgets;

parcelable Widget;
