/*
 * Maps a point inside a width-by-height area to a cell of a left/right split, a top/bottom split,
 * a 2x2 grid or a 3x3 grid, returning Unknow when no cell matches.
 */
package app.popup;

/**
 * 新做图片面板里的配图分区
 */
public class ImageZones {
	
	public static ZoneType locateZone(LayoutMode layoutMode,int width,int height,int x,int y){
		
		//1.判断点击点在哪个区域内
		ZoneType zone = ZoneType.Unknow;
		
		switch(layoutMode){
		
				// The outer bands are a third wide: with width 300, hw is 100 and iw is 200, so x
				// below 100 is left, x above 200 is right, and 100 to 200 inclusive is the middle
				// column; rows work the same way with height.
				case Nine:{
					int hw = width / 3 ;
					int hh = height / 3;
				
					int iw = width - hw;
					int ih = height - hh;
					if(y < hh) {
						if(	x > iw) {
							zone = ZoneType.Nine_Three;
							break;
						}
						else if(x <hw){
							zone = ZoneType.Nine_One;
							break;
						}
						
						zone = ZoneType.Nine_Two;
						break;
					}
					if(y > ih) {
						if(	x > iw) {
							zone = ZoneType.Nine_Nine;
							break;
						}else if(x <hw){
							zone = ZoneType.Nine_Seven;
							break;
						}
						zone = ZoneType.Nine_Eight;
						break;
					}
					if(x < hw) {
						zone = ZoneType.Nine_Four;
						break;
					}else if(x > iw){
						zone = ZoneType.Nine_Six;
						break;
					}
					else zone =  ZoneType.Nine_Five;
					break;
				}
			
				// Strict comparisons leave points exactly on either midline, such as x equal to
				// width/2, matching no branch, so they return Unknow.
				case Four:{
					
					int hw = width / 2 ;
					int hh = height / 2;
					
					if(y < hh && x < hw){
						zone = ZoneType.Four_One;
						break;
					}
					
					if((y < hh) && (x > hw)){
						zone = ZoneType.Four_Two;
						break;
					}
					
					if((y > hh) &&(x < hw)){
						zone = ZoneType.Four_Three;
						break;
					}
					
					if((y > hh) &&(x > hw)){
						zone = ZoneType.Four_Four;
						break;
					}
					break;
				}
				
				// A point exactly on the midline falls into the second half.
				case Two_LR:{
					int hw = width / 2;
					zone =(x<hw) ? ZoneType.Two_LR_One : ZoneType.Two_LR_Two;
					 break;
				}
				case Two_TB:{
					int hh = height / 2;
					zone = (y<hh) ? ZoneType.Two_TB_One : ZoneType.Two_TB_Two;
					 break;
				}
				default:{
					break;
				}
		}
		
		return zone;
	}
	
	public static enum ZoneType{
		Unknow,Nine_One, Nine_Two, Nine_Three, Nine_Four, Nine_Five,
		Nine_Six, Nine_Seven, Nine_Eight, Nine_Nine,
		Four_One, Four_Two,Four_Three,Four_Four,
		Two_LR_One,Two_LR_Two,
		Two_TB_One,Two_TB_Two
	}
	public static enum LayoutMode{
		Two_LR,Two_TB,Four,Nine
	}
	
}
