package com.brarovia.smokefire.model;

import java.io.Serializable;
import java.util.List;

/**
 * A user's page as the server sends it (reply 1023): title is the nickname (TUNNME),
 * description the user id (FriendID), brand the gender (TSEX), color "1" for a verified user
 * (TUR), price the signature (TUIS), category the phone number, stock the distance (DIY),
 * size and weight the avatar's picture id and path, shareData the big picture (PICB); images
 * the groups (MetricBean), banners, tags the parties (ExtraBean), reviews the pictures
 * (BaseInfo).
 */
public class ProductBean implements Serializable {

	private String state = "";
	private String error = "";
	private String title = "";
	private String birthday = "";
	private String color = "";
	private String brand = "";
	private String category = "";
	private String price = "";
	private String shareData = "";
	private String smallPicture = "";
	private String size = "";
	private String weight = "";
	private String stock = "";
	private String description = "";
	private List images;
	private List banners;
	private List tags;
	private List reviews;
	private String allMoney = "";
	private String payMoney = "";
	private String income = "";

	public ProductBean() {
	}

	public ProductBean(String state, String error, String title, String birthday, String color, String brand, String category, String price, String shareData, String smallPicture, String size, String weight, String stock, String description, List images, List banners, List tags, List reviews, String allMoney, String payMoney, String income) {
		this.state = state;
		this.error = error;
		this.title = title;
		this.birthday = birthday;
		this.color = color;
		this.brand = brand;
		this.category = category;
		this.price = price;
		this.shareData = shareData;
		this.smallPicture = smallPicture;
		this.size = size;
		this.weight = weight;
		this.stock = stock;
		this.description = description;
		this.images = images;
		this.banners = banners;
		this.tags = tags;
		this.reviews = reviews;
		this.allMoney = allMoney;
		this.payMoney = payMoney;
		this.income = income;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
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

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getShareData() {
		return shareData;
	}

	public void setShareData(String shareData) {
		this.shareData = shareData;
	}

	public String getSmallPicture() {
		return smallPicture;
	}

	public void setSmallPicture(String smallPicture) {
		this.smallPicture = smallPicture;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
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

	public void setImages(List images) {
		this.images = images;
	}

	public List getBanners() {
		return banners;
	}

	public void setBanners(List banners) {
		this.banners = banners;
	}

	public List getTags() {
		return tags;
	}

	public void setTags(List tags) {
		this.tags = tags;
	}

	public List getReviews() {
		return reviews;
	}

	public void setReviews(List reviews) {
		this.reviews = reviews;
	}

	public String getAllMoney() {
		return allMoney;
	}

	public void setAllMoney(String allMoney) {
		this.allMoney = allMoney;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public String getIncome() {
		return income;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	/** VIP level and credit shown when launching a party; null until set. */
	private String level;
	private String credit;

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}
}
