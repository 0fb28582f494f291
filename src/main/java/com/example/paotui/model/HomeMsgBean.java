/*
 * Holds a nested data model of lists and objects built from small beans that hold only strings,
 * all created up front so a new instance never exposes a null list, object or string field.
 */
package com.example.paotui.model;

import com.example.paotui.base.BaseModel;

import java.util.ArrayList;

public class HomeMsgBean extends BaseModel{

	public ArrayList<HomeFigureBean> figure=new ArrayList<HomeFigureBean>();
	public ArrayList<HomeIndexPlateBean> indexPlate=new ArrayList<HomeIndexPlateBean>();
	public HomeGorupProBean gorupPro=new HomeGorupProBean();
	public ArrayList<HomeIndexContentBean> indexContent=new ArrayList<HomeIndexContentBean>();
	public HomeIndexContentBean ben=new HomeIndexContentBean();
	/**
	 * The beans are non-static inner classes, so each instance needs an enclosing HomeMsgBean, as
	 * in msg.new HomeFigureBean().
	 */
	public class HomeFigureBean{
		public String imgpath="";
		public String url="";
		public String title="";
	}
	public class HomeGorupProBean{
			public String name="";
			public String endtime="";
			public String url="";
	}
	public class HomeIndexPlateBean{
		public String iconpath="";
		public String name="";
		public String url="";
	}	 
	public class HomeIndexContentBean{
		public String image="";
		public String name="";
		public String desc="";
		public String url="";
		public ArrayList<HomeIndexContentBean> datalist=new ArrayList<HomeIndexContentBean>();
	}
}
