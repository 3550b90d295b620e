/*
 * Holds a product's name and an image string, set together in the constructor and changeable one
 * at a time through the setters.
 */
package sydevik.drim2.model;

public class ProductDetails {

	/**
	 * Both values are stored exactly as given, with no checks.
	 */
	private String ProductsName,productsImage;

	public ProductDetails(String productsName, String productsImage) {
		super();
		this.productsImage = productsImage;
		ProductsName = productsName;
	}

	public String getProductsImage() {
		return productsImage;
	}

	public String getProductsName() {
		return ProductsName;
	}

	public void setProductsImage(String productsImage) {
		this.productsImage = productsImage;
	}

	public void setProductsName(String productsName) {
		ProductsName = productsName;
	}
}
