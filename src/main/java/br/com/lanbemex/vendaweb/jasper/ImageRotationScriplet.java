/*
 * Rotates AWT images inside a JasperReports scriptlet and returns the result as encoded JPEG or
 * PNG bytes, or as a resized grayscale image. Every public rotation method first normalizes its
 * input through toBufferedImage. It then builds an AffineTransform that turns the picture about
 * its centre and applies it with a nearest-neighbour AffineTransformOp, so pixels are copied
 * without smoothing. The byte-returning methods encode through ImageIO into an in-memory stream
 * and wrap any IOException in InternalException; no state is kept between calls.
 */
package br.com.lanbemex.vendaweb.jasper;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

import org.apache.axis.InternalException;

public class ImageRotationScriplet extends JRDefaultScriptlet {

	/**
	 * Turns the image by any angle about its centre and encodes it as JPEG; because filter is
	 * given a null destination, the op creates the output image from the rotated bounds rather
	 * than the caller choosing its size.
	 */
	public byte[] rotateImage(Image originalImage, double radians) throws InternalException {
		ByteArrayOutputStream rotatedImageStream = null;
		try {
			BufferedImage originalBufferedImage = toBufferedImage(originalImage);
			AffineTransform rotationTransform = new AffineTransform();
			rotationTransform.rotate(radians, originalBufferedImage.getWidth() / 2.0, originalBufferedImage.getHeight() / 2.0);
			AffineTransformOp rotationTransformOp = new AffineTransformOp(rotationTransform, AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
			BufferedImage rotatedImage = rotationTransformOp.filter(originalBufferedImage, null);
			// JPEG has no alpha channel, so a translucent result is first drawn onto an opaque RGB image.
			if (rotatedImage.getColorModel().hasAlpha()) {
				// Pixels left transparent by the rotation are drawn onto a zero-filled RGB buffer
				// and so come out black.
				BufferedImage opaqueImage = new BufferedImage(rotatedImage.getWidth(), rotatedImage.getHeight(), BufferedImage.TYPE_INT_RGB);
				Graphics2D opaqueGraphics = opaqueImage.createGraphics();
				opaqueGraphics.drawImage(rotatedImage, 0, 0, null);
				opaqueGraphics.dispose();
				rotatedImage = opaqueImage;
			}
			rotatedImageStream = new ByteArrayOutputStream();
			ImageIO.write(rotatedImage, "jpg", rotatedImageStream);
		} catch (IOException e) {
			throw new InternalException(e);
		}
		// If ImageIO finds no writer for the format, write returns false and the array returned is
		// empty.
		return rotatedImageStream.toByteArray();
	}

	/**
	 * Turns the image a quarter turn clockwise on screen and swaps width and height; PNG output
	 * keeps any transparency.
	 */
	public byte[] rotateImage90Degrees(Image originalImage, String x) throws InternalException {
		ByteArrayOutputStream rotatedImageStream = null;
		try {
			BufferedImage originalBufferedImage = toBufferedImage(originalImage);
			AffineTransform rotationTransform = new AffineTransform();
			rotationTransform.rotate(Math.PI / 2.0, originalBufferedImage.getWidth() / 2.0, originalBufferedImage.getHeight() / 2.0);

			// Shift that centres the rotated picture in the swapped canvas, halved with integer
			// division before widening to double. Example: a 200×100 source gives offset 50, so
			// corner (0,0) moves to (50,50), turns about (100,50) to (100,0), and corner (200,100)
			// ends at (0,200), exactly filling the 100×200 destination; an odd difference drops
			// half a pixel.
			double offset = (originalBufferedImage.getWidth() - originalBufferedImage.getHeight()) / 2;

			rotationTransform.translate(offset, offset);

			// Reuses the source's image type, and BufferedImage accepts only predefined types
			// here, so a TYPE_CUSTOM source is rejected with IllegalArgumentException.
			BufferedImage rotatedImage = new BufferedImage(originalBufferedImage.getHeight(), originalBufferedImage.getWidth(),
					originalBufferedImage.getType());
			AffineTransformOp rotationTransformOp = new AffineTransformOp(rotationTransform, AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
			rotationTransformOp.filter(originalBufferedImage, rotatedImage);

			rotatedImageStream = new ByteArrayOutputStream();
			ImageIO.write(rotatedImage, "png", rotatedImageStream);
		} catch (IOException e) {
			throw new InternalException(e);
		}
		return rotatedImageStream.toByteArray();
	}

	/**
	 * Returns a BufferedImage input as the same object, not a copy; any other Image is painted
	 * onto a new ARGB buffer of its reported size. That image must already be loaded, since
	 * getWidth(null) and getHeight(null) report -1 for unknown sizes and the constructor rejects
	 * them.
	 */
	public static BufferedImage toBufferedImage(Image img) {
		if (img instanceof BufferedImage) {
			return (BufferedImage) img;
		}

		BufferedImage bimage = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_ARGB);

		Graphics2D bGr = bimage.createGraphics();
		bGr.drawImage(img, 0, 0, null);
		bGr.dispose();

		return bimage;
	}

	/**
	 * Applies the same quarter turn as rotateImage90Degrees, then scales to exactly width by
	 * height, ignoring aspect ratio, and paints the result onto an 8-bit grayscale image that is
	 * returned unencoded; both sizes must be positive.
	 */
	public BufferedImage rotateImage90DegreesAndResize(Image originalImage, int width, int height) throws InternalException {
		BufferedImage finalImage = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
		BufferedImage originalBufferedImage = toBufferedImage(originalImage);
		AffineTransform rotationTransform = new AffineTransform();
		rotationTransform.rotate(Math.PI / 2.0, originalBufferedImage.getWidth() / 2.0, originalBufferedImage.getHeight() / 2.0);

		double offset = (originalBufferedImage.getWidth() - originalBufferedImage.getHeight()) / 2;

		rotationTransform.translate(offset, offset);

		BufferedImage rotatedImage = new BufferedImage(originalBufferedImage.getHeight(), originalBufferedImage.getWidth(),
				originalBufferedImage.getType());
		AffineTransformOp rotationTransformOp = new AffineTransformOp(rotationTransform, AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
		rotationTransformOp.filter(originalBufferedImage, rotatedImage);

		Image scaledImage = rotatedImage.getScaledInstance(width, height, Image.SCALE_DEFAULT);
		finalImage.getGraphics().drawImage(scaledImage, 0, 0, null);

		return finalImage;
	}

}
