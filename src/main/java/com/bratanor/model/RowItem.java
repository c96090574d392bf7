/*
 * Mutable row holder that pairs a product name and description with an int image id, using plain
 * setters and getters; fields start as null or 0.
 */
package com.bratanor.model;

public class RowItem {
	String Product_Name;
	String Product_Description;
	int ImageId;


	public int getImageId() {
		return ImageId;
	}

	public String getProduct_Description() {
		return Product_Description;
	}

	public String getProduct_Name() {
		return Product_Name;
	}

	public void setImageId(int imageId) {
		ImageId = imageId;
	}

	public void setProduct_Description(String product_Description) {
		this.Product_Description = product_Description;
	}
	public void setProduct_Name(String product_Name) {
		this.Product_Name = product_Name;
	}
}
