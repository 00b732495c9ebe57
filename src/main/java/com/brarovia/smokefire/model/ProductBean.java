/*
 * Holds a user's page as parsed from one reply: the twenty-one-argument constructor takes every
 * value the parser reads and keeps sixteen of them. After construction, only title and description
 * can change. The three lists are kept by reference, untyped, and hold different bean types, so a
 * reader casts each element to the type the class note names. getLevel and getCredit return null.
 */
package com.brarovia.smokefire.model;

import java.io.Serializable;
import java.util.List;

/**
 * A user's page as the server sends it (reply 1023): title is the nickname (TUNNME),
 * description the user id (FriendID), brand the gender (TSEX), color "1" for a verified user
 * (TUR), price the signature (TUIS), category the phone number, stock the distance (DIY),
 * size and weight the avatar's picture id and path, shareData the big picture (PICB); images
 * the groups (MetricBean), tags the parties (ExtraBean), reviews the pictures (BaseInfo). The
 * error, small picture, banners and money values the parser passes are not kept.
 */
public class ProductBean implements Serializable {

	/**
	 * state is stored but has no setter, so it is fixed at construction; the no-argument
	 * constructor leaves it "" and the three lists null.
	 */
	private String state = "";
	private String title = "";
	private String birthday = "";
	private String color = "";
	private String brand = "";
	private String category = "";
	private String price = "";
	private String shareData = "";
	private String size = "";
	private String weight = "";
	private String stock = "";
	private String description = "";
	private List images;
	private List tags;
	private List reviews;
	private String income = "";

	public ProductBean() {
	}

	/**
	 * error (2nd), smallPicture (10th), banners (16th), allMoney and payMoney (19th and 20th) are
	 * taken and dropped; income, the last argument, is kept. A null list argument stays null, so
	 * getImages, getTags and getReviews can return null.
	 */
	public ProductBean(String state, String error, String title, String birthday, String color, String brand, String category, String price, String shareData, String smallPicture, String size, String weight, String stock, String description, List images, List banners, List tags, List reviews, String allMoney, String payMoney, String income) {
		this.state = state;
		this.title = title;
		this.birthday = birthday;
		this.color = color;
		this.brand = brand;
		this.category = category;
		this.price = price;
		this.shareData = shareData;
		this.size = size;
		this.weight = weight;
		this.stock = stock;
		this.description = description;
		this.images = images;
		this.tags = tags;
		this.reviews = reviews;
		this.income = income;
	}

	public String getState() {
		return state;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getColor() {
		return color;
	}

	public String getBrand() {
		return brand;
	}

	public String getCategory() {
		return category;
	}

	public String getPrice() {
		return price;
	}

	public String getShareData() {
		return shareData;
	}

	public String getSize() {
		return size;
	}

	public String getWeight() {
		return weight;
	}

	public String getStock() {
		return stock;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List getImages() {
		return images;
	}

	public List getTags() {
		return tags;
	}

	public List getReviews() {
		return reviews;
	}

	public String getIncome() {
		return income;
	}

	/** VIP level and credit, which the launch screen reads: the server sends neither. */
	public String getLevel() {
		// Always null, so callers must handle null rather than an empty string.
		return null;
	}

	public String getCredit() {
		return null;
	}
}
