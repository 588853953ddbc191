/*
 * Starts the example application on a free port, opens it in headless Chromium through
 * chromedriver, and checks the rendered dock. It checks four images and labels in item order, the
 * enlarged icon under the pointer and the notification a click brings. The finally block shuts
 * down the browser first and then the server.
 */
package org.vaadin.sebastian.dock;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeDriverService;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Drives the example page in Debian's headless Chromium.
 */
public class ExampleBrowserTest {

	@Test
	public void showsLabelsMagnifiesAndReportsClicks() throws Exception {
		// Port 0 lets the system choose a free port, which is read back from the first connector
		// when building the URL.
		Server server = ExampleUI.start(0);
		// These flags run Chromium without a display and keep it from fetching updates, syncing or
		// showing first-run pages.
		ChromeOptions options = new ChromeOptions().setBinary("/usr/bin/chromium").addArguments(
				"--headless", "--no-sandbox", "--disable-gpu", "--disable-background-networking",
				"--disable-component-update", "--disable-sync", "--no-first-run");
		WebDriver driver = new ChromeDriver(new ChromeDriverService.Builder()
				.usingDriverExecutable(new File("/usr/bin/chromedriver")).build(), options);
		try {
			driver.get("http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort());
			WebDriverWait wait = new WebDriverWait(driver, Duration.ofSeconds(30));
			// The wait returns once exactly four images exist, which means the client side has
			// rendered every item.
			List<WebElement> images = wait.until(ExpectedConditions
					.numberOfElementsToBe(By.cssSelector(".jqDockItem img"), 4));
			List<WebElement> labels = driver.findElements(By.className("jqDockLabel"));
			String[] descriptions = { "Ok", "Email", "Calendar", "Folder" };
			for (int i = 0; i < descriptions.length; i++) {
				// textContent is read because it also returns the text of labels that are not yet
				// shown.
				assertEquals(descriptions[i], labels.get(i).getAttribute("textContent"));
			}
			// Under the pointer the second icon reaches size x 1.5, and its label shows.
			new Actions(driver).moveToElement(images.get(1)).perform();
			// The width is read right after the move, without waiting.
			assertEquals("60", images.get(1).getAttribute("width"));
			wait.until(ExpectedConditions.visibilityOf(labels.get(1)));
			images.get(1).click();
			// The expected text is the one ExampleUI's listener builds from the item's description
			// and index.
			wait.until(ExpectedConditions.textToBePresentInElementLocated(
					By.className("v-Notification"), "Clicked Email at index 1"));
		} finally {
			driver.quit();
			server.stop();
		}
	}
}
