package com.miribex.squarephoto.activity;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

public class ShareActivity extends FragmentActivityTemplate {

}
