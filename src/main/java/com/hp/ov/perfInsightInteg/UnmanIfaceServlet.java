/*
 * Serves a fixed HTML page titled "Unmanaged Interfaces" that only says a separate product must be
 * installed. It reads no request parameters and produces the same page for every GET.
 */
package com.hp.ov.perfInsightInteg;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UnmanIfaceServlet extends HttpServlet
{

	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws IOException
	{
		response.setContentType("text/html");
		PrintWriter outWriterObj = response.getWriter();

		String mTitle = "Unmanaged Interfaces";

		outWriterObj.println("<HTML>\n<BODY>\n<TITLE>");
		outWriterObj.println(mTitle);
		outWriterObj.println("</TITLE><BODY>\n<H1>");
		outWriterObj.println(mTitle);
		outWriterObj.println("</H1>");
		// getClass().getName() gives the runtime class, so a subclass would show its own name
		// here.
		outWriterObj.println("You must have OpenView Performance Insight installed to use "
				+ this.getClass().getName());


		outWriterObj.println("</BODY>\n</HTML>");
	} // doGet

}
